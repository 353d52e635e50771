package app.core

/**
 * What a filled protection block shows: the order's price and its distance in points.
 */
data class ContentValue(val price: FormattedPrice, val points: CharSequence)
