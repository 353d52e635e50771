/*
 * Holds the details of a cash instrument: the shared InstrumentDetailsState trade limits and
 * precision as Decimal2 values, plus its symbol and per-day trading-hours and financing lists.
 */
package app.core

data class CashInstrumentDetailsState(
    val instrumentSymbol: String,
    override val instrumentDescription: String?,
    override val type: String,
    override val subType: String?,
    override val currencyCode: String,
    override val lotSize: Decimal2,
    override val minTradeSize: Decimal2,
    override val maxTradeSize: Decimal2,
    override val minIncrement: Decimal2,
    override val precision: Decimal2,
    val tradingHours: List<DayTradingHoursData>,
    val dailyFinancing: List<DayFinancingData>
) : InstrumentDetailsState
