package app.core

/**
 * Provides notification interface
 */
interface Notifier {

    /**
     * Posts a notification identified by code.
     */
    fun notify(code: Int, title: String, message: String)

    fun clear()
}
