/*
 * A two-case wrapper in which value is item for Some and null for None.
 */
package app.core

sealed class Optional<T>(val value: T?) {

    class Some<T>(val item: T) : Optional<T>(item)

    class None<T> : Optional<T>(null)
}
