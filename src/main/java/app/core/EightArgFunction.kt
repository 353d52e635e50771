package app.core

/**
 * A function that takes eight arguments.
 */
interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>
