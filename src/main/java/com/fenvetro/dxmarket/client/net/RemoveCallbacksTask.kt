/*
 * Callable task that removes pending posts of its runnable from the handler. If the session holder
 * is authorized, it then asks the current login controller to retry.
 */
package com.fenvetro.dxmarket.client.net

import android.os.Handler
import app.core.App

class RemoveCallbacksTask(
    private val handler: Handler,
    private val task: Runnable,
    private val sessionHolder: App,
): () -> Unit {

    override fun invoke() {
        handler.removeCallbacks(task)
        try {
            if (sessionHolder.isAuthorized()) {
                sessionHolder.sessionRoot?.loginController?.onRetry()
            }
        } catch (exc: Exception) {
            // IllegalStateException from the retry is swallowed and any other exception is
            // rethrown.
            if (exc !is IllegalStateException)
                throw exc
        }

    }

}
