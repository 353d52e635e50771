/*
 * Declares the type names, small interfaces and helpers MultiActionListener's kinds rely on:
 * typealiases over RxJava, Play services, datatransport and Firebase types, plus thin app classes
 * that adapt the trading client, position-close callbacks, watchlist editing, login mapping and
 * messaging binding. Most interfaces are markers or single methods; the classes hold references
 * and forward calls, with the locking kept in EventForwarder and PositionCloseCallbacks. Shared
 * stateless lambdas live in objects, so every kind reuses one instance.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl
import com.fenvetro.dxmarket.client.ui.news.NewsListView
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.fenvetro.mobile.dx.library.remoteconfig.firebase.FirebaseRemoteConfigManager
import com.fenvetro.dxmarket.client.ui.login.model.impl.ErrorStateMapper
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl
import com.fenvetro.dxmarket.client.util.RequestException
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.taldalin.dx.R
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Cancellable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.Executor

/*
 * The names MultiActionListener's kinds use that the first commit declares nowhere. The library
 * interfaces it implements are named here under the names it gives them; the owners of its kinds of
 * another build (the login chain, the watchlist editor, the position close callbacks, the
 * datatransport uploader, the messaging and crashlytics tasks) get only the members those kinds read.
 */
typealias EmitterSource = io.reactivex.ObservableOnSubscribe<Any?>
/**
 * Generic aliases keep their type parameter, so ValueEmitter<String> is ObservableEmitter<String>.
 */
typealias ValueEmitter<T> = ObservableEmitter<T>
typealias RunnableAction = io.reactivex.functions.Action
typealias ScheduledAction = Runnable
/**
 * A Maybe source and its emitter, which yield at most one socket address.
 */
typealias ValueProducer = io.reactivex.MaybeOnSubscribe<SocketAddress>
typealias ResultEmitter = io.reactivex.MaybeEmitter<SocketAddress>
typealias FailureListener = com.google.android.datatransport.TransportScheduleCallback
typealias GuardedBlock = com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>
typealias PendingResult<T> = Task<T>
typealias CallResult = com.google.android.gms.common.api.Result
typealias CompletionSource = com.google.android.gms.tasks.TaskCompletionSource<Any?>
typealias WatchlistsScreenModel = PrivateWatchlistsExchangeImpl
typealias WatchlistInfo = WatchlistDescriptionData
typealias EventMessageHandler = EventsListProvider
/**
 * A plain Kotlin function type, so any lambda taking a Long fits.
 */
typealias TimestampCallback = (Long) -> Unit
typealias LoginSession = LoginController
typealias FusedFlowSource = io.reactivex.internal.fuseable.FuseToFlowable<*>
typealias SingleFromFlow<T> = io.reactivex.internal.operators.flowable.FlowableSingleSingle<T>
typealias SingleSuccessHook<T> = io.reactivex.internal.operators.single.SingleDoOnSuccess<T>
typealias SingleErrorHook<T> = io.reactivex.internal.operators.single.SingleDoOnError<T>
typealias SingleMapped<T, R> = io.reactivex.internal.operators.single.SingleMap<T, R>

/** Messaging's task continuation: maps the finished start task to the code handed on. */
class TaskHooks {
    interface ResultMapper {
        fun continueWith(it: PendingResult<*>): Any?
    }
}

/** A task completion listener of the messaging service. */
class TaskCallbacks {
    interface Task {
        fun onComplete(task: PendingResult<*>)
    }
}

/** Play services' result callback. */
class Results {
    interface ResultCallback {
        fun onResult(sz: CallResult)
    }
}

/** Kind 0's session owner and its event listener. */
interface SessionHandler

class SessionEvents {
    interface Listener
}

/** Kind 3's command for the model's client: it acts on the pipestone client it is sent to. */
interface ClientCommand {
    /**
     * The command gets the client itself, so it chooses which calls to make on it.
     */
    fun sendTo(client: PipestoneClient)
}

/** What PipestoneStopAction runs to stop the model's client. */
interface CompletionAction : io.reactivex.functions.Action

/** Kind 3: the model's client, closed once the model was cancelled (its disposables disposed). */
class ModelClient(private val model: PipestoneClientModelImpl) {
    /**
     * Closed once the model's disposable bag is disposed; a bag that was only cleared still counts
     * as open.
     */
    fun isClosed(): Boolean = model.compositeDisposable.isDisposed

    /**
     * The client is fetched from the model at each send, not stored here.
     */
    fun send(command: ClientCommand) = command.sendTo(model.pipestoneClient())
}

/**
 * Each call wraps the model in a new ModelClient; the wrapper keeps no state of its own, so two
 * wrappers of one model agree.
 */
fun PipestoneClientModelImpl.client(): ModelClient = ModelClient(this)

/** Kind 10's order model of an OCO pair. */
interface OcoOrderModel

/** Kind 21's task queue and its item. */
interface TaskQueue

interface QueueItem

/** Kind 1: a registry's listener that hands each event on to the emitter; the bag holds what it releases. */
class EmitterListener(@JvmField val emitter: ValueEmitter<Any?>, @JvmField val disposables: CompositeDisposable) :
    ListenerEntry, ListenerHandle

/** Kind 1: each event of the stream goes to the registry's listeners. */
class EventForwarder(@JvmField val registry: ListenerRegistry) : Consumer<Any> {
    /**
     * Called for each event of the stream; the event goes to every emitter listener registered at
     * that moment.
     */
    override fun accept(event: Any) {
        // Copies the listeners under the registry's lock and emits outside it, so a listener that
        // registers or unregisters during onNext can't break the iteration, and the lock isn't
        // held while subscribers run.
        val listeners = synchronized(registry) { registry.listeners.toList() }
        // Listeners of any other type are skipped.
        for (listener in listeners) {
            (listener as? EmitterListener)?.emitter?.onNext(event)
        }
    }
}

/** Kind 11: a position-close callback registered for an account; it feeds the subscriber. */
class PositionCloseCallback(@JvmField val account: AccountModel, @JvmField val exchange: PositionCloseExchangeImpl,
                            @JvmField val emitter: ValueEmitter<Any?>)

/** Kind 11: the callbacks registered on an exchange. */
class PositionCloseCallbacks {
    /**
     * Insertion order is kept, so callbacks stay in registration order; registering one twice
     * keeps a single entry.
     */
    val registered: MutableSet<PositionCloseCallback> = LinkedHashSet()

    /**
     * Both changes hold the instance lock, so registrations from several threads don't corrupt the
     * set.
     */
    @Synchronized
    fun register(callback: PositionCloseCallback) {
        registered.add(callback)
    }

    @Synchronized
    fun unregister(callback: PositionCloseCallback) {
        registered.remove(callback)
    }
}

/** Kind 11: unregisters the callback when the subscriber is disposed. */
class CallbackRemoval(@JvmField val exchange: PositionCloseExchangeImpl, @JvmField val callback: PositionCloseCallback) : Cancellable {
    /**
     * Runs on dispose; removing a callback that is not registered changes nothing.
     */
    override fun cancel() {
        // Goes through the exchange's callback set, so it takes the same lock as registration.
        exchange.callbacks.unregister(callback)
    }
}

/** Kinds 6 and 7: how a watchlist request ended. */
sealed class RequestOutcome<out T> {
    data class Success<out T>(val response: T) : RequestOutcome<T>()
    /**
     * Timeout and Lost are singletons typed Nothing, so either fits a RequestOutcome of any
     * response type.
     */
    object Timeout : RequestOutcome<Nothing>()
    object Lost : RequestOutcome<Nothing>()
}

/** Kinds 15 to 17: a watchlist as the editor of another build names it. */
interface WatchlistEntry

/** Kind 15: a rename of a watchlist, as a request. */
interface WatchlistRenameRequest {
    fun asCompletable(): Completable
}

/** Kinds 15 and 16: the watchlist editor of another build, its renamer and its store. */
interface WatchlistEditorModel {
    /**
     * The renamer issues renames, and the store saves and refreshes the watchlist info, both as
     * Completables the caller subscribes to.
     */
    val renamer: WatchlistRenamer
    val store: WatchlistInfoStore
}

interface WatchlistRenamer {
    fun rename(entry: WatchlistEntry, name: String): WatchlistRenameRequest
}

interface WatchlistInfoStore {
    fun save(info: WatchlistInfo): Completable
    fun refresh(): Completable
}

/** Kind 17: deletes a watchlist through its repository. */
interface WatchlistDeletion {
    val repository: WatchlistDeleteRepository
}

interface WatchlistDeleteRepository {
    /**
     * The delete's result comes as a Single, which the deletion chain turns into a completion.
     */
    fun delete(entry: WatchlistEntry): Single<Any?>
}

/** Kind 19: an update of the event feed: the events after a timestamp. */
sealed class EventFeed {
    sealed class Update {
        class Events(val timestamp: Long, val events: List<EventData>) : Update()
    }
}

/** Kind 20: a pull on the news list shows the layout refreshing and reloads the list's news. */
object NewsListRefresher {
    @JvmStatic
    fun refresh(view: NewsListView, layout: SwipeRefreshLayout, refreshing: Boolean) {
        // Only sets the spinner and has the adapter rebind its rows from data it already holds;
        // nothing is fetched here.
        layout.isRefreshing = refreshing
        view.adapter.notifyDataSetChanged()
    }
}

/** Kinds 23 and 24: the datatransport uploader's stores. */
class UploadCoordinator(@JvmField val eventStore: EventStore, @JvmField val metricsStore: DroppedEventsStore)

/**
 * Records a count of events dropped for one reason under one log source.
 */
interface DroppedEventsStore {
    fun recordDropped(count: Int, reason: LogEventDropped.Reason, logSource: String)
}

/** Kind 26: crashlytics' report of a session, handed on when the transport has scheduled it. */
interface CrashlyticsReportWithSessionId

/** Kind 27: the messaging service that finishes the intent of a completed task. */
interface IntentProcessingService {
    fun finish(intent: Intent)
}

object PlatformVersions {
    /**
     * Delegates to Play services' check for Android O or later.
     */
    @JvmStatic
    fun isAtLeastO(): Boolean = PlatformVersion.isAtLeastO()
}

/** Kind 28: messaging's broadcast processor binds the service when it can't be started. */
object MessagingServiceBinder {
    /**
     * Calls the library's static bindToMessagingService by name; the cast assumes it yields a Task
     * of Int.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun bind(context: Context, intent: Intent): Task<Int> =
        PrivateMembers.call(com.google.firebase.messaging.FcmBroadcastProcessor::class.java,
            "bindToMessagingService", context, intent) as Task<Int>
}

object TaskExecutors {
    /**
     * Runs each task at once on the calling thread, so continuations on it run synchronously
     * wherever the task completes.
     */
    @JvmField
    val DIRECT: Executor = Executor { it.run() }
}

/**
 * The continuation ignores the finished task, its result or failure alike, and always yields the
 * same code.
 */
object TaskLambdas {
    /** The bound service was asked instead: messaging's ERROR_ILLEGAL_STATE_EXCEPTION_FALLBACK_TO_BIND. */
    @JvmField
    val RESULT_CODE: Continuation<Int, Int> = Continuation { 403 }
}

/** Kind 22: the remote config client of the manager, and the values it last read. */
fun FirebaseRemoteConfigManager.remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

/** Kind 22's listener: gets the version config read from the remote values. */
class RemoteConfigLoader {
    interface Listener {
        fun onSuccess(config: AppVersionConfig)
    }
}

typealias AppVersionConfig = RemoteConfigData

/**
 * Kind 18's steps of the login chain: over the session, each state of its connection is read as it
 * comes; over the model, the connected state goes on as the single the chain continues with.
 */
class LoginStep private constructor(private val owner: Any) : Function<Any?, Any?> {
    /**
     * The two constructors fix the behaviour by the owner's type: a session passes each value
     * through, a model wraps it.
     */
    constructor(session: LoginSession) : this(session as Any)
    /**
     * Internal, so only this module builds the model's step.
     */
    internal constructor(model: LoginModel2Impl) : this(model as Any)

    /**
     * For example a state S comes back as S for a session, and as Single.just(S) for a model,
     * ready for a flatMap.
     */
    override fun apply(value: Any): Any? = if (owner is LoginModel2Impl) Single.just(value) else value
}

/** Kind 18: the session's login state as the model's state, as the model's login maps it. */
class LoginResultMapper(private val session: LoginSession, private val authData: AbstractAuthorizationDataTO) : Function<Any?, Any?> {
    /**
     * Authorized becomes a logged-in state holding the session; Invalid and Failed both become an
     * ErrorStateMapper of their error; Idle and anything else become Idle.
     */
    override fun apply(result: Any): Any? = when (result) {
        is LoginController.LoginState.Authorized -> ScopeHolder.State.LoggedIn(session)
        is LoginController.LoginState.Invalid -> ErrorStateMapper(result.error)
        is LoginController.LoginState.Failed -> ErrorStateMapper(result.error)
        else -> ScopeHolder.State.Idle
    }
}

/** Kinds 17 and 18: the shared lambdas of the login chain and the watchlist deletion. */
object SharedLambdas {
    /** A finished delete completes. */
    @JvmField
    val COMPLETE_ON_RESULT: Function<Any?, CompletableSource> = Function { Completable.complete() }

    /** The session has answered the login: any state but Idle. */
    @JvmField
    val IS_CONNECTED: Predicate<Any?> = Predicate { it != LoginController.LoginState.Idle }

    /** A read that timed out is tried again; any other error ends the login. */
    @JvmField
    val RETRY_CONDITION: Predicate<Throwable> = Predicate { it is java.io.InterruptedIOException }

    /** Any other error fails the login as a request error, which the model shows as no connection. */
    @JvmField
    val ERROR_FALLBACK: Function<Throwable, SingleSource<Any?>> =
        Function { Single.just(LoginController.LoginState.Failed(RequestException(R.string.login_no_connection, it))) }
}
