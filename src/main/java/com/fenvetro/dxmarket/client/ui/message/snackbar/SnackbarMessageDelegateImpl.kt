/*
 * Shows one message at a time from two sources: general messages in a priority queue, and field
 * validation errors in a map by key. Each new result and each dismissal picks what to show next,
 * the queue head first, then the oldest validation error, else it hides the view. A shown message
 * stays in the queue until it is dismissed.
 */
package com.fenvetro.dxmarket.client.ui.message.snackbar

import java.util.PriorityQueue
import java.util.Queue
import app.core.ClearErrorsMessage
import app.core.FieldError
import app.core.FieldErrorMessage
import app.core.TextMessage
import app.core.MessagePresenter
import app.core.MessageResultCallback
import app.core.SnackbarFactory
import app.core.SnackbarPresenter2

public class SnackbarMessageDelegateImpl(
    snackbarFactory: SnackbarFactory,
) : MessageResultCallback {
    /**
     * Unless the dismiss code is 4, the dismissed message leaves the queue. Either way the next
     * message is shown.
     */
    private val view: MessagePresenter = SnackbarPresenter2(
        snackbarFactory = snackbarFactory,
        onDismissed = { message, event ->
            if (event != 4) {
                messageQueue.remove(message)
            }
            showNextMessage()
        }
    )
    /**
     * Ordered by count, so peek returns the lowest-counted message rather than the oldest one.
     */
    private val messageQueue: Queue<TextMessage> = PriorityQueue(8, compareBy(TextMessage::count))
    /**
     * Keyed by field, so a second error for the same key replaces the first. mutableMapOf keeps
     * insertion order, so firstOrNull gives the earliest key still present.
     */
    private val validationQueue = mutableMapOf<Any, FieldErrorMessage>()

    override fun onResult(message: TextMessage) {
        when (message) {
            is FieldErrorMessage -> {
                validationQueue[message.key] = message
            }
            is FieldError -> {
                validationQueue.remove(message.key)
            }
            is ClearErrorsMessage -> {
                validationQueue.clear()
            }
            else -> messageQueue.offer(message)
        }
        // Runs after every result, including a validation-only change, so a cleared field error
        // takes effect at once.
        showNextMessage()
    }

    /**
     * Dismissal removes only from messageQueue, so a validation error stays on screen until a
     * FieldError or ClearErrorsMessage for it arrives.
     */
    private fun showNextMessage() {
        // Queued messages take precedence over validation messages
        val message = messageQueue.peek() ?: validationQueue.values.firstOrNull()
        if (message != null) {
            view.show(message)
        } else {
            view.hide()
        }
    }
}
