/*
 * A generic callback that receives one result of type T per call.
 */
package app.core

interface ResultHandler<T> {

    fun accept(result: T)
}
