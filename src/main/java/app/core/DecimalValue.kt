/*
 * Finite case of Decimal2 that holds a BigDecimal and does subtraction and division against the
 * infinite and not-available cases.
 */
package app.core

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

internal class DecimalValue internal constructor(val bigDecimal: BigDecimal) :
    Decimal2() {

    @JvmField
    val decimal: BigDecimal = bigDecimal

    /**
     * Subtracting an infinity flips its sign, and not-available propagates. Two finite values
     * subtract after a round trip through their string form. For example, 5 minus PositiveInfinity
     * gives NegativeInfinity.
     */
    override fun minus(other: Decimal2): Decimal2 {
        return when (other) {
            is PositiveInfinity -> NegativeInfinity
            is NotAvailableAmount -> NotAvailableAmount
            is NegativeInfinity -> PositiveInfinity
            is DecimalValue ->
                DecimalValue(
                    BigDecimal(this.toString())
                        .subtract(BigDecimal(other.toString()))
                )
        }

    }

    /**
     * Any infinite divisor yields zero, and not-available propagates. A zero finite divisor gives
     * the infinity matching the dividend's sign, or not-available for 0/0. Otherwise DECIMAL128
     * bounds the quotient to 34 digits, so 1/3 returns a value instead of throwing on a
     * non-terminating expansion.
     */
    override fun div(other: Decimal2): Decimal2 {
        return when (other) {
            is PositiveInfinity, NegativeInfinity -> DecimalValue(BigDecimal.ZERO)
            is NotAvailableAmount -> NotAvailableAmount
            is DecimalValue -> {
                if (bigDecimal > BigDecimal.ZERO && other.bigDecimal.signum() == 0) PositiveInfinity
                else if (bigDecimal < BigDecimal.ZERO && other.bigDecimal.signum() == 0) NegativeInfinity
                else if (bigDecimal.signum() == 0 && other.bigDecimal.signum() == 0) NotAvailableAmount
                else DecimalValue(
                    BigDecimal(this.toString())
                        .divide(BigDecimal(other.toString()), MathContext.DECIMAL128)
                )
            }
        }
    }

    override fun toString(): String {
        return bigDecimal.toString()
    }

    /**
     * Defers to BigDecimal.equals, which also compares scale, so 2.0 and 2.00 are not equal;
     * hashCode agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DecimalValue

        if (bigDecimal != other.bigDecimal) return false

        return true
    }

    override fun hashCode(): Int {
        return bigDecimal.hashCode()
    }
}
