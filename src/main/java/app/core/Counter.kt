/*
 * A read-only view of a count: getValue only, with no way to change it.
 */
package app.core

/**
 * A count read by its holders, such as the passcode attempts left.
 */
interface Counter {
    fun getValue(): Int
}
