/*
 * Subclasses build a PushManager from the application context and the logged-in LoginController.
 */
package app.core

import android.content.Context

/**
 * Builds the services a brand runs for a logged-in client: its notification channel, push
 * registration and push settings, as requests that retry on their own.
 */
abstract class ServicesFactory {
    abstract fun createServices(app: Context, client: LoginController): PushManager
}
