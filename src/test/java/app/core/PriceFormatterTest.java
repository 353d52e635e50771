/*
 * Checks PriceFormatter.formatOrDash: 1234.50 keeps its two decimals and gains a comma group,
 * giving "1,234.50"; 7 stays "7"; and the value from fromLong(0L) prints as a dash.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void formatKeepsTheScaleWithUsSeparatorsAndDashesWhatIsNotFinite() {
        assertEquals("1,234.50", PriceFormatter.formatOrDash(new DecimalValue(new BigDecimal("1234.50"))));
        assertEquals("7", PriceFormatter.formatOrDash(new DecimalValue(new BigDecimal("7"))));
        assertEquals("—", PriceFormatter.formatOrDash(PriceFormatter.fromLong(0L)));
    }
}
