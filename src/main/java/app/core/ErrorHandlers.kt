/*
 * Provides the shared log-only error consumers that end the retry and logout chains.
 */
package app.core

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Error ends of the client model's retry and logout; the login state stream already reports
 * connection failures, so these only log.
 */
object ErrorHandlers {
    /**
     * Both log at warning level under the same tag and rethrow nothing, so a failed chain simply
     * ends.
     */
    @JvmField
    val ERROR_COMPLETE = Consumer<Throwable> { Log.w("PipestoneClientModel", "Retry failed", it) }

    @JvmField
    val ERROR_COMPLETE_LOGOUT = Consumer<Throwable> { Log.w("PipestoneClientModel", "Logout failed", it) }
}
