package app.core

import io.reactivex.functions.Function

/**
 * Mapping functions for feed streams.
 */
object FeedMappers {
    @JvmField
    val PAIR_FIRST = Function<Pair<Any?, Any?>, Any?> { it.first }
}
