/*
 * A single call with no arguments or result does all of the channel's setup.
 */
package app.core

/**
 * Creates the notification channel the app posts its pushes on.
 */
interface NotificationChannelSetup {
    fun createChannel()
}
