package app.core

import io.reactivex.functions.BiFunction

/**
 * Combining functions for combineLatest.
 */
object Combiners {
    @JvmField
    val PAIR = BiFunction<Any?, Any?, Pair<Any?, Any?>> { first, second -> Pair(first, second) }
}
