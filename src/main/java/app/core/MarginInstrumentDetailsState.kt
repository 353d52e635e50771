/*
 * Carries the details of a margin instrument, adding trading hours, daily financing and margin
 * rates to the fields shared with other instrument details.
 */
package app.core

data class MarginInstrumentDetailsState constructor(
    val instrumentSymbol: String,
    override val instrumentDescription: String?,
    override val type: String,
    override val subType: String?,
    override val currencyCode: String,
    override val lotSize: Amount,
    override val minTradeSize: Amount,
    override val maxTradeSize: Amount,
    override val minIncrement: Amount,
    override val precision: Amount,
    val tradingHours: List<DayTradingHoursData>,
    val dailyFinancing: List<DayFinancingData>,
    val marginRates: List<MarginRate>
) : InstrumentDetailsState
