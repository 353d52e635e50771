/*
 * Declares only read access. The description and subtype are nullable, so an instrument may lack
 * them, while every size is given as an Amount.
 */
package app.core

/**
 * The facts of an instrument the details widget shows, whatever kind of account trades it; cash
 * and margin accounts add their own (trading hours, financing, margin rates).
 */
interface InstrumentDetailsState {
    val instrumentDescription: String?
    val type: String
    val subType: String?
    val currencyCode: String
    val lotSize: Amount
    val minTradeSize: Amount
    val maxTradeSize: Amount
    val minIncrement: Amount
    val precision: Amount
}
