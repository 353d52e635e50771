/*
 * Wraps one of five unrelated jobs as a Callable so it can be handed to an executor. Each
 * constructor stores a kind tag and two untyped operands, and call() switches on the tag and casts
 * the operands back to the types that constructor took. The three fields are vals set only by the
 * constructors, so the tag and the operand types always agree. Results differ by kind: Unit, the
 * created login controller, an Int status code, or null.
 */
package app.core

import kotlin.Unit
import android.content.Context
import android.content.Intent
import android.util.Log
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.pipestone.api.util.StringListTO
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class BackgroundTask : Callable<Any?> {

    /**
     * Selects the branch in call(). Kinds 0 to 3 each have a branch in the when, and kind 4 is
     * handled by the code after it.
     */
    val kind: Int
    val first: Any
    val second: Any

    constructor(watchlistMiniChartFeed: AssemblerBase, instruments: List<String>) {
        kind = 0
        first = watchlistMiniChartFeed
        second = instruments
    }

    constructor(loginModel: LoginModel2Impl, client: Ref.ObjectRef<LoginController>) {
        kind = 1
        first = loginModel
        second = client
    }

    constructor(context: Context, intent: Intent) {
        kind = 2
        first = context
        second = intent
    }

    constructor(sender: RemoteConfigClient, settings: RemoteConfigSettings) {
        kind = 3
        first = sender
        second = settings
    }

    constructor(writer: ConfigWriter, snapshot: ConfigSnapshot) {
        kind = 4
        first = writer
        second = snapshot
    }

    /**
     * The IOException comes from the file write in the final branch, which does not catch it.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        when (kind) {
            0 -> {
                val watchlistMiniChartFeed = first as AssemblerBase
                @Suppress("UNCHECKED_CAST")
                val instruments = second as List<String>
                // The instrument list is wrapped twice, first as a StringListTO and then as the
                // request, before it is handed to the feed. An empty list still produces and sets
                // a request.
                val chartRequest = MiniChartRequestTO(StringListTO(instruments))
                watchlistMiniChartFeed.setRequest(chartRequest)
                return Unit
            }
            1 -> {
                val loginModel = first as LoginModel2Impl
                @Suppress("UNCHECKED_CAST")
                val client = second as Ref.ObjectRef<LoginController>
                // The controller comes from the model's factory. The cast throws
                // ClassCastException if the factory returns another type. Storing it in the Ref
                // lets the code that built this task read the instance after call() returns, not
                // only through the return value.
                val inst = loginModel.clientModelFactory.invoke()
                client.element = inst as LoginController
                return client.element
            }
            2 -> {
                val context = first as Context
                val intent = second as Intent

                val realIntent = intent
                val lock = MessagingConstants.lock
                val serviceResolver = MessagingRegistry.getInstance()
                // The incoming intent is queued on the shared registry before delivery. The
                // delivery intent built next is new and carries none of the incoming intent's
                // extras.
                serviceResolver.pending.offer(realIntent)
                val delivery = Intent("com.google.firebase.MESSAGING_EVENT")
                delivery.setPackage(context.packageName)

                var targetClass: String? = null
                // The target service name is resolved once and cached in the registry's token, and
                // the lock stops tasks from resolving it at the same time. A name that begins with
                // a dot gets the package prepended: package "com.example" with ".Svc" gives
                // "com.example.Svc". If resolution fails or the service belongs to another
                // package, nothing is cached, an error is logged, and the next task tries again.
                synchronized(serviceResolver) {
                    val cached = serviceResolver.token
                    if (cached != null) {
                        targetClass = cached
                    } else {
                        val pm = context.packageManager
                        val matches = pm.resolveService(delivery, 0)
                        if (matches != null) {
                            val serviceInfo = matches.serviceInfo
                            if (serviceInfo != null) {
                                val svcName = serviceInfo.name
                                if (context.packageName == serviceInfo.packageName && svcName != null) {
                                    serviceResolver.token = if (svcName.startsWith(".")) {
                                        context.packageName + serviceInfo.name
                                    } else {
                                        serviceInfo.name
                                    }

                                    targetClass = serviceResolver.token
                                } else {
                                    Log.e(
                                        "FirebaseMessaging",
                                        "Error resolving target intent service, skipping classname enforcement. Resolved service was: " +
                                                serviceInfo.packageName + "/" + serviceInfo.name
                                    )
                                }
                            } else {
                                Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement")
                            }
                        } else {
                            Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement")
                        }
                    }
                }

                // With no resolved name the intent is still sent, addressed only by action and
                // package.
                targetClass?.let { delivery.setClassName(context.packageName, it) }

                // Stays -1 when the service starts. Each failure path below replaces it with its
                // own code.
                var token = -1
                try {
                    val result = if (serviceResolver.shouldStartWakeful(context)) {
                        ServiceIntents.startWakeful(context, delivery)
                    } else {
                        context.startService(delivery)
                    }
                    // A null result from whichever start path was chosen is treated as a missing
                    // service.
                    if (result == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        token = 404
                    }
                } catch (e: SecurityException) {
                    Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
                    token = 401
                } catch (e: IllegalStateException) {
                    Log.e("FirebaseMessaging", "Failed to start service while in background: " + e.toString())
                    token = 402
                }

                return Integer.valueOf(token)
            }
            3 -> {
                val settingsWriter = first as RemoteConfigClient
                val settings = second as RemoteConfigSettings

                val metadata = settingsWriter.metadata
                // Both fetch settings are put and committed in one chain inside the synchronized
                // block, so the two values are written together under the same monitor.
                synchronized(metadata.b) {
                    metadata.a.edit().putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                        .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit()
                }

                return null
            }
        }

        // kind 4 and any other value
        val writer = first as ConfigWriter
        val snapshot = second as ConfigSnapshot

        // Only the kind 4 constructor stores these operand types. The snapshot's string form is
        // written as UTF-8 to a private app file named by storage.fileName. It replaces any
        // earlier content, because MODE_PRIVATE does not append.
        val df = writer.storage
        synchronized(df) {
            // use closes the stream even when write throws. The IOException then leaves call().
            df.context.openFileOutput(df.fileName, Context.MODE_PRIVATE).use { stream ->
                stream.write(snapshot.toString().toByteArray(charset("UTF-8")))
            }
        }

        return null
    }
}
