/*
 * Used as a map step, and by PositionSizeHint, to turn a position into its size text.
 */
package app.core

import io.reactivex.functions.Function

/**
 * A position's size as shown for closing: its absolute value, so a short of -5 shows "5"; a size
 * with no value shows a dash.
 */
object PositionSizeText : Function<PositionData, String> {
    override fun apply(position: PositionData): String = position.size.absoluteValue().formatOrDash()
}
