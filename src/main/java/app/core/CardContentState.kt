/*
 * Immutable pair of a card's title text and its display value.
 */
package app.core

data class CardContentState(
    val title: CharSequence,
    val value: DisplayValue
)
