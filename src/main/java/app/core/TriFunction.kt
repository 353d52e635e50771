/*
 * Three-argument function contract that returns R from invoke2.
 */
package app.core

interface TriFunction<P1, P2, P3, R> : Function<R> {
    fun invoke2(p1: P1, p2: P2, p3: P3): R
}
