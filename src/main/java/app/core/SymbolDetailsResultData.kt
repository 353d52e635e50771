package app.core

/**
 * Price range for a symbol: low, current and high, along with the available periods and instrument
 * details.
 */
data class SymbolDetailsResultData(
    val low: Decimal,
    val current: Decimal,
    val high: Decimal,
    val periods: List<SymbolPeriod>,
    val instrumentDetails: InstrumentDetails
)
