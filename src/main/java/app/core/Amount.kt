/*
 * The operators check N/A first, then a finite pair, then a mix with an infinity; the finite case
 * wraps a BigDecimal, and the other three cases are singletons compared by identity.
 */
package app.core

import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * A decimal amount as the trading server sends it (see [fromLong]): a finite [DecimalValue], one of
 * the two infinities, or [NotAvailableAmount] for a value the encoding marks as not a number.
 * Arithmetic with the special values follows the floating-point rules; N/A absorbs everything.
 */
sealed class Amount : Comparable<Amount> {

    open operator fun plus(other: Amount): Amount = when {
        this is NotAvailableAmount || other is NotAvailableAmount -> NotAvailableAmount
        this is DecimalValue && other is DecimalValue -> DecimalValue(decimal.add(other.decimal))
        // A finite value plus an infinity gives the infinity: 5 + +inf = +inf.
        this is DecimalValue -> other
        other is DecimalValue -> this
        // Only two infinities reach this branch: equal signs give that infinity, and +inf + -inf
        // falls through to N/A.
        this === other -> this
        else -> NotAvailableAmount
    }

    /**
     * Negating first keeps the special cases consistent, so +inf - +inf is N/A as well.
     */
    open operator fun minus(other: Amount): Amount = plus(-other)

    operator fun unaryMinus(): Amount = when (this) {
        is DecimalValue -> DecimalValue(decimal.negate())
        is PositiveInfinity -> NegativeInfinity
        is NegativeInfinity -> PositiveInfinity
        is NotAvailableAmount -> NotAvailableAmount
    }

    open operator fun times(other: Amount): Amount = when {
        this is NotAvailableAmount || other is NotAvailableAmount -> NotAvailableAmount
        // Past the finite pair, the product is an infinity signed by the product of the signs, so
        // 0 times an infinity gets sign 0 and becomes N/A.
        this is DecimalValue && other is DecimalValue -> DecimalValue(decimal.multiply(other.decimal))
        else -> infinityOfSign(signum() * other.signum())
    }

    open operator fun div(other: Amount): Amount = when {
        this is NotAvailableAmount || other is NotAvailableAmount -> NotAvailableAmount
        // Dividing by zero gives an infinity with the dividend's sign (5 / 0 = +inf, 0 / 0 = N/A);
        // any other quotient is rounded to 34 digits by DECIMAL128, so 1 / 3 rounds instead of
        // throwing.
        this is DecimalValue && other is DecimalValue ->
            if (other.decimal.signum() == 0) infinityOfSign(signum())
            else DecimalValue(decimal.divide(other.decimal, MathContext.DECIMAL128))
        this is DecimalValue -> DecimalValue(BigDecimal.ZERO)
        // An infinity keeps its sign over a positive or zero divisor and flips it over a negative
        // one.
        other is DecimalValue -> infinityOfSign(signum() * (if (other.decimal.signum() < 0) -1 else 1))
        else -> NotAvailableAmount
    }

    /** -1, 0 or 1 by the sign of the value; 0 for N/A. */
    fun signum(): Int = when (this) {
        is DecimalValue -> decimal.signum()
        is PositiveInfinity -> 1
        is NegativeInfinity -> -1
        is NotAvailableAmount -> 0
    }

    /**
     * Orders minus infinity, the finite values, plus infinity, then N/A last, as the long
     * encoding of [com.fenvetro.pipestone.common.api.Decimal] sorts NaN after every other value.
     */
    override fun compareTo(other: Amount): Int {
        val rank = rank()
        val otherRank = other.rank()
        // Different ranks, or a special value on either side, decide by rank alone, so two equal
        // special values compare as 0.
        if (rank != otherRank || this !is DecimalValue || other !is DecimalValue) {
            return rank.compareTo(otherRank)
        }
        // BigDecimal.compareTo ignores scale, so 1.0 and 1.00 compare equal.
        return decimal.compareTo(other.decimal)
    }

    private fun rank(): Int = when (this) {
        is NegativeInfinity -> 0
        is DecimalValue -> 1
        is PositiveInfinity -> 2
        is NotAvailableAmount -> 3
    }

    private fun infinityOfSign(sign: Int): Amount = when {
        sign > 0 -> PositiveInfinity
        sign < 0 -> NegativeInfinity
        else -> NotAvailableAmount
    }
}
