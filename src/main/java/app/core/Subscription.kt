/*
 * Callback subscription: the listener receives either a value or an error code string.
 */
package app.core

interface Subscription<T> {
    fun subscribe(listener: Listener<T>?)
    interface Listener<T> {
        fun onSuccess(value: T)
        fun onError(errorCode: String)
    }
}
