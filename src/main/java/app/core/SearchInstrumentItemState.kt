/*
 * Immutable state for one instrument search row. As a data class, two rows are equal when all five
 * fields match.
 */
package app.core

data class SearchInstrumentItemState(
    val instrumentSymbol: String,
    val instrumentDescription: String,
    val highlightParts: String,
    val alreadyInList: Boolean,
    val canCheckInstrument: Boolean
)
