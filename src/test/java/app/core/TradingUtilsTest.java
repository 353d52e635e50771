/*
 * Checks the diff helpers in TradingUtils. getChangeBetween yields a patch, flagged incomplete,
 * that mergeChanged applies back onto the old value; it returns null when nothing differs.
 * subtractArrays and addArrays do the same element by element for long arrays.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;

import org.junit.Test;

public class TradingUtilsTest {

    @Test
    public void changeBetweenIsAPatchThatMergesBackToTheUpdate() {
        AccountKeyTO old = new AccountKeyTO(1, "A");
        AccountKeyTO updated = new AccountKeyTO(5, "B");
        old.validate();
        updated.validate();

        // The patch carries only what changed, so merging it onto old must give an object equal to
        // updated.
        AccountKeyTO patch = TradingUtils.getChangeBetween(old, updated);
        assertTrue(patch.incomplete);

        assertEquals(updated, TradingUtils.mergeChanged(old, patch));
    }

    @Test
    public void equalObjectsHaveNoChange() {
        assertNull(TradingUtils.getChangeBetween(new AccountKeyTO(1, "A"), new AccountKeyTO(1, "A")));
    }

    @Test
    public void arrayDifferenceAddsBackAndIsNullWhenEqual() {
        // Element-wise new minus old: {5-5, 7-6} gives {0, 1}. Adding that to {5, 6} gives {5, 7}
        // again, and equal arrays give null instead of all zeros.
        long[] diff = TradingUtils.subtractArrays(new long[]{5, 6}, new long[]{5, 7});
        assertArrayEquals(new long[]{0, 1}, diff);
        assertArrayEquals(new long[]{5, 7}, TradingUtils.addArrays(new long[]{5, 6}, diff));
        assertNull(TradingUtils.subtractArrays(new long[]{5, 6}, new long[]{5, 6}));
    }
}
