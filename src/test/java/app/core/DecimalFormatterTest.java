/*
 * Checks how splitDigits cuts a price with a given digit count into a head, the pips and a
 * one-digit tail.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;

import com.fenvetro.pipestone.common.api.Decimal;

import org.junit.Test;

public class DecimalFormatterTest {

    @Test
    public void priceSplitsIntoHeadPipsAndFloatingPip() {
        // With 4 digits, 1.23456 gives the head "1.23", the pips "45" and the fifth decimal "6" as
        // the tail.
        assertArrayEquals(new String[] {"1.23", "45", "6"},
                DecimalFormatter.splitDigits(Decimal.fromDouble(1.23456), 4));
    }

    @Test
    public void priceWithoutFloatingPipHasNoTail() {
        assertArrayEquals(new String[] {"1.23", "45", ""},
                DecimalFormatter.splitDigits(Decimal.fromDouble(1.2345), 4));
    }

    @Test
    public void notANumberStaysWholeInTheHead() {
        // The raw value 0L is treated as not a number, and the whole "N/A" text stays in the head
        // with empty pips and tail.
        assertArrayEquals(new String[] {"N/A", "", ""}, DecimalFormatter.splitDigits(0L, 4));
    }
}
