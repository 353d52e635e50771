/*
 * Holds one instrument search result: its symbol and its description text.
 */
package app.core

data class InstrumentSearchData(val symbol: String, val description: String)
