/*
 * Creates Android Handlers, preferring asynchronous ones whose messages are not held back by sync
 * barriers, and eagerly builds a main-looper dispatcher from such a handler; if that construction
 * throws, mainScheduler is null rather than failing object initialization.
 */
package app.core

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

object HandlerFactory {

    private val mainScheduler: MainDispatcher? = kotlin.runCatching {
        HandlerDispatcher(
            createHandler(Looper.getMainLooper(), true),
            null,
            false
        )
    }.getOrNull()

    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler {
        if (!async) {
            return Handler(looper)
        }
        // From API 28 on, the public static Handler.createAsync is looked up and called through
        // reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod(
                "createAsync",
                Looper::class.java
            )
            return method.invoke(null, looper) as Handler
        }
        // Older releases are asked for a hidden (Looper, Callback, boolean) constructor; if it is
        // missing, a plain synchronous handler is returned instead.
        val ctor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (ignored: NoSuchMethodException) {
            return Handler(looper)
        }
        return ctor.newInstance(looper, null, true)
    }
}
