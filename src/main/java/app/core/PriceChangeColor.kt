/*
 * Lists the three colour categories for a price change: neutral, positive, negative.
 */
package app.core

sealed class PriceChangeColor {
    object Neutral : PriceChangeColor()
    object Positive : PriceChangeColor()
    object Negative : PriceChangeColor()
}
