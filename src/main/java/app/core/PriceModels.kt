/*
 * Groups the price display model: low, current and high prices, the change percent and per-period
 * data.
 */
package app.core

interface PriceModels {

    data class State(
        val lowPrice: Decimal2,
        val currentPrice: Decimal2,
        val highPrice: Decimal2,
        val priceChangePercent: Int,
        val periods: List<PeriodData>
    ) {
        /**
         * Compares periods by size first, then element by element with contentDeepEquals, which
         * also descends into nested arrays.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false
            if (lowPrice != other.lowPrice) return false
            if (currentPrice != other.currentPrice) return false
            if (highPrice != other.highPrice) return false
            if (priceChangePercent != other.priceChangePercent) return false
            if (periods.size != other.periods.size) return false
            if (!periods.toTypedArray().contentDeepEquals(other.periods.toTypedArray())) return false
            return true
        }
    }
}
