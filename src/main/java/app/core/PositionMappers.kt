package app.core

import io.reactivex.functions.Predicate

/**
 * Mappers of the position details flow's streams.
 */
object PositionMappers {
    /**
     * Passes a lookup of the flow's position only once the position is gone from the list, which
     * ends the flow.
     */
    @JvmField
    val SELECTION = Predicate<RxOptional<PositionData>> { !it.hasValue }
}
