/*
 * Describes an instrument's symbol, description, classification, tradability, status and currency.
 */
package app.core

interface InstrumentInfo {
    val symbol: String
    val description: String
    val type: String
    val subType: String
    val isTradable: Boolean
    val status: InstrumentStatus
    val currency: String
}
