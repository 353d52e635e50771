/*
 * Declares a single-method callback and an extension that turns a display text into a TextMessage
 * for it.
 */
package app.core

/**
 * Receives the final result state of a message.
 */
fun interface MessageResultCallback {
    fun onResult(result: TextMessage)
}

/**
 * The snackbar path of [ActionRouter]: a [TextMessage] goes on as it is, a plain text as a message
 * of its text, action, type and lifetime.
 */
fun MessageResultCallback.show(message: MessageDisplay.Message.Text) =
    onResult(message as? TextMessage ?: object : TextMessage(message.text, message.action) {
        // The wrapper keeps the text's type and lifetime.
        override val type = message.type
        override val durationMillis = message.lifetimeMs
    })
