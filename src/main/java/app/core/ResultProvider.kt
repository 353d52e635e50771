package app.core

/**
 * A function with no arguments that returns one result.
 */
interface ResultProvider<out R> : Function<R> {
    operator fun invoke(): R
}
