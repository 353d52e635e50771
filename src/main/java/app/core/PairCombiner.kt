/*
 * Joins two stream values into a Kotlin Pair, keeping their order.
 */
package app.core

import io.reactivex.functions.BiFunction

object PairCombiner : BiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any = Pair(first = t1, second = t2)
}
