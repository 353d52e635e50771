/*
 * Used where a position stream is combined with size options. Each pair yields a copy of the
 * options whose hint is the position's absolute size text; the incoming options object is not
 * modified.
 */
package app.core

import io.reactivex.functions.BiFunction

/**
 * The size input's options with the whole position size as hint; lot size, input type and hint
 * colour are kept.
 */
object PositionSizeHint : BiFunction<PositionData, PositionSizeViewModel.PositionSizeOptions, PositionSizeViewModel.PositionSizeOptions> {
    override fun apply(
        position: PositionData,
        options: PositionSizeViewModel.PositionSizeOptions
    ): PositionSizeViewModel.PositionSizeOptions = options.copy(hint = PositionSizeText.apply(position))
}
