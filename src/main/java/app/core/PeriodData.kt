/*
 * Pairs a statistics period with a price change amount as a value.
 */
package app.core

data class PeriodData(
        val period: StatisticsPeriod,
        val priceChange: Amount)
