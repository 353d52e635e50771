/*
 * Bundles a symbol's low, current and high amounts with its periods and instrument details.
 */
package app.core

data class SymbolDetailsResultData(
    val low: Amount,
    val current: Amount,
    val high: Amount,
    val periods: List<PeriodData>,
    val instrumentDetails: InstrumentDetails
)
