package app.core

import java.io.Serializable

/**
 *  Common interface for the holding some value.
 */
interface ValueHolder5<T : Serializable> {

    /**
     * Values must be Serializable.
     */
    fun set(value: T)

    fun get(): T
}
