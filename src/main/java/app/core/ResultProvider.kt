/*
 * Function interface that yields a result when invoked with no arguments.
 */
package app.core

fun interface ResultProvider<out R> : Function<R> {
    operator fun invoke(): R
}
