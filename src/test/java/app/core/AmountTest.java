/*
 * Exercises the Amount arithmetic types. Finite DecimalValue results are compared by equality,
 * while PositiveInfinity, NegativeInfinity and NotAvailableAmount are compared with assertSame
 * because the code uses them through their INSTANCE singletons. The tests cover division by zero,
 * subtraction of infinities, how NotAvailableAmount absorbs every operation, and how an infinity
 * keeps its sign.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;

import org.junit.Test;

public class AmountTest {

    /**
     * Parses from a string so the BigDecimal keeps the scale as written, for example scale 2 for
     * "1.50".
     */
    private static DecimalValue dec(String value) {
        return new DecimalValue(new BigDecimal(value));
    }

    @Test
    public void finiteValuesSubtract() {
        // 1.50 - 2.25 = -0.75.
        assertEquals(dec("-0.75"), dec("1.50").minus(dec("2.25")));
    }

    @Test
    public void divisionByZeroGivesTheInfinityOfTheDividendsSign() {
        assertSame(PositiveInfinity.INSTANCE, dec("2").div(dec("0")));
        assertSame(NegativeInfinity.INSTANCE, dec("-2").div(dec("0")));
        // 0 / 0 has no sign to give an infinity, so the result is NotAvailableAmount.
        assertSame(NotAvailableAmount.INSTANCE, dec("0").div(dec("0")));
    }

    @Test
    public void aZeroDivisorOfAnyScaleGivesTheInfinityToo() {
        // BigDecimal.equals treats 0 and 0.00 as different values, so these cases show the
        // zero-divisor check does not depend on the scale.
        assertSame(PositiveInfinity.INSTANCE, dec("2").div(dec("0.00")));
        assertSame(NotAvailableAmount.INSTANCE, dec("0.0").div(dec("0.00")));
    }

    @Test
    public void subtractingAnInfinityGivesTheOppositeOne() {
        // 5 - (+∞) = -∞ and 5 - (-∞) = +∞.
        assertSame(NegativeInfinity.INSTANCE, dec("5").minus(PositiveInfinity.INSTANCE));
        assertSame(PositiveInfinity.INSTANCE, dec("5").minus(NegativeInfinity.INSTANCE));
    }

    @Test
    public void notAvailableAbsorbsEveryOperation() {
        assertSame(NotAvailableAmount.INSTANCE, NotAvailableAmount.INSTANCE.plus(dec("1")));
        assertSame(NotAvailableAmount.INSTANCE, NotAvailableAmount.INSTANCE.minus(PositiveInfinity.INSTANCE));
        assertEquals("N/A", NotAvailableAmount.INSTANCE.toString());
    }

    @Test
    public void aFiniteValueKeepsTheSignOfAnInfinity() {
        // Adding a finite value, even zero or one of the opposite sign, leaves the infinity
        // unchanged: -∞ + (-2) = -∞, +∞ + (-0.5) = +∞.
        assertSame(NegativeInfinity.INSTANCE, NegativeInfinity.INSTANCE.plus(dec("-2")));
        assertSame(NegativeInfinity.INSTANCE, NegativeInfinity.INSTANCE.plus(dec("0")));
        assertSame(PositiveInfinity.INSTANCE, PositiveInfinity.INSTANCE.plus(dec("-0.5")));
    }
}
