package app.core

/**
 * Receives the final result state of a message.
 */
fun interface MessageResultCallback {
    fun onResult(result: TextMessage)
}
