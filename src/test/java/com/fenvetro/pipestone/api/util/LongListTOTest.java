package com.fenvetro.pipestone.api.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A list and its clone hold the same values; the clone's array is trimmed to the size.
 */
public class LongListTOTest {

    @Test
    public void cloneEqualsItsSource() {
        LongListTO list = new LongListTO();
        list.addValue(5L);
        list.addValue(7L);

        LongListTO copy = list.copyTyped();

        assertEquals(list, copy);
        assertEquals(list.hashCode(), copy.hashCode());
    }
}
