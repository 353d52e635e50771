/*
 * A Runnable, so it can be posted with a delay; without a session root or a login controller, run
 * does nothing.
 */
package app.core

/**
 * Runs once the app has stayed in the background a while (see PostDelayedTask): the session's
 * client drops its connection; RemoveCallbacksTask retries it when an activity starts again.
 */
class AppStateMonitor(private val app: App) : Runnable {

    override fun run() {
        app.sessionRoot?.loginController?.onCancel()
    }
}
