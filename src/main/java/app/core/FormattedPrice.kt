/*
 * Immutable value type for a price's display split; as a data class it gets equals, hashCode and
 * copy over all five fields.
 */
package app.core

/**
 * A price split for display as [com.fenvetro.mobile.dx.library.pipstextview.PipsTextView] shows
 * it: [text] is the pre-pip part ([prePipLength] characters), then the pips ([pipLength]), then the
 * floating pip ([floatingPipLength]); [direction] is the last move of the price.
 */
data class FormattedPrice(
    val text: String,
    val pipLength: Int,
    val prePipLength: Int,
    val floatingPipLength: Int,
    val direction: Direction
) {

    enum class Direction {
        Up,
        Down,
        Neutral
    }
}
