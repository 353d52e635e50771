/*
 * Value type for trading hours over a day range. Equality and hashing cover the day range, the
 * hour strings and the closed flag together.
 */
package app.core

class TradingHoursEntry(
    val dayOfWeekRange: DayRange,
    val value: List<String>,
    val isMarketClosed: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TradingHoursEntry) return false

        if (dayOfWeekRange != other.dayOfWeekRange) return false
        if (value != other.value) return false
        if (isMarketClosed != other.isMarketClosed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dayOfWeekRange.hashCode()
        result = 31 * result + value.hashCode()
        // The closed flag contributes 1 or 0, folded in with the usual 31 multiplier, so equal
        // entries hash alike.
        result = 31 * result + (if (isMarketClosed) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The printed name differs from the class name, so logs show AggregatedTradingHours.
        return "AggregatedTradingHours(" +
                "dayOfWeekRange=${dayOfWeekRange}, " +
                "value=${value}, " +
                "isMarketClosed=${isMarketClosed}" +
                ")"
    }

}
