/*
 * Two calls, with no return value, for putting a text message up and taking it down.
 */
package app.core

/**
 * Shows one message at a time; hide takes the shown one away.
 */
interface MessagePresenter {

    fun show(message: TextMessage)

    fun hide()
}
