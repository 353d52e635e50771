package app.core

/**
 * The instrument facts of a symbol details answer, as read from the feed: the trading hours are in
 * UTC and the financing is per day of week.
 */
data class InstrumentDetails(
    val symbol: String,
    val description: String,
    val type: String,
    val subType: String,
    val currency: String,
    val lotSize: Amount,
    val minTradeSize: Amount,
    val maxTradeSize: Amount,
    val minIncrement: Amount,
    val precision: Amount,
    val marginRates: List<MarginRate>,
    val tradingHours: List<DayTradingHoursData>,
    val financing: List<DayFinancingData>
)
