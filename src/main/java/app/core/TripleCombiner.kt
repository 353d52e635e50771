/*
 * Adapts Triple construction to RxJava's Function3, packing three values into a Triple; INSTANCE
 * is a shared untyped singleton.
 */
package app.core

import io.reactivex.functions.Function3

class TripleCombiner<T1 : Any, T2 : Any, T3 : Any, R> : Function3<T1, T2, T3, Triple<T1, T2, T3>> {
    override fun apply(t1: T1, t2: T2, t3: T3): Triple<T1, T2, T3> = Triple(t1, t2, t3)

    companion object {
        @JvmField
        val INSTANCE = TripleCombiner<Any, Any, Any, Any>()
    }
}
