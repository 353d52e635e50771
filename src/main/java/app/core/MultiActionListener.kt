/*
 * Bundles many small callbacks into one class: each constructor records a case number together
 * with two captured objects, and every interface method reads that number and casts the two
 * objects back to the types its case needs. Callers hand one instance to one API (an Rx operator,
 * a task listener, a view listener, a remote config load), so each instance is only meant to
 * receive the callback matching its constructor. Outside the branches that test caseId, a method
 * casts without checking, so an instance given to another case's callback fails with a
 * ClassCastException. The only state is the constructor's three values, which never change, plus
 * whatever state lives inside the captured objects.
 */
package app.core

import kotlin.Unit
import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.navigation.fragment.NavHostFragment

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl
import com.fenvetro.dxmarket.client.net.address.BalancedEnvironmentDescriptor
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelObservablesImpl
import com.fenvetro.dxmarket.client.ui.app.activity.KeyboardDelegateImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.PortfolioSlideAdapter
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.PortfolioSlidePagerFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsExchangeImplOnCreate
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl
import com.fenvetro.dxmarket.client.ui.message.base.CreateMessagesFromEventsLambda
import com.fenvetro.dxmarket.client.ui.news.NewsListView
import com.fenvetro.mobile.dx.library.remoteconfig.core.RemoteConfigKey
import com.fenvetro.mobile.dx.library.remoteconfig.firebase.FirebaseRemoteConfigManager
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.ConfigUpdateNotifier
import com.google.firebase.remoteconfig.ConfigValue
import com.google.firebase.remoteconfig.ConfigValueHandler
import com.google.firebase.remoteconfig.RemoteValue

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableRetryPredicate
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleToFlowable

import java.util.HashMap
import java.util.HashSet

import kotlin.Triple
import kotlin.jvm.internal.Ref.ObjectRef

import org.json.JSONException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableFilter

/**
 * caseId picks the branch in every overridden method; primary and secondary are stored as Any and
 * are cast back per case, so their real types follow from the constructor that was used.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class MultiActionListener private constructor(val caseId: Int, val primary: Any, val secondary: Any) : EmitterSource,
        BottomNavigationView.OnNavigationItemReselectedListener, RunnableAction, Function<Any?, Any?>, ValueProducer, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy,
        SwipeRefreshLayout.OnRefreshListener, TaskHooks.ResultMapper, FailureListener, TaskCallbacks.Task,
        Results.ResultCallback, GuardedBlock, ScheduledAction {

    /**
     * Each secondary constructor fixes caseId from its argument types alone; pairs with the same
     * first type, such as 13 and 14, 15 and 16, or 23 and 24, differ only in the second argument's
     * type.
     */
    constructor(first: SessionHandler, second: SessionEvents.Listener) : this(0, first, second)
    constructor(first: ListenerRegistry, second: Observable<*>) : this(1, first, second)
    constructor(first: SparseArray<*>, second: FragmentManager) : this(2, first, second)
    constructor(first: PipestoneClientModelImpl, second: ClientCommand) : this(3, first, second)
    internal constructor(first: BalancedEnvironmentDescriptor, second: String) : this(4, first, second)
    constructor(first: PipestoneWatchlistModelObservablesImpl, second: String) : this(5, first, second)

    constructor(first: WatchlistInfo, second: WatchlistRenameRequestTO) : this(6, first, second)

    constructor(first: WatchlistInfo, second: WatchlistDeleteRequestTO) : this(7, first, second)

    constructor(first: KeyboardDelegateImpl, second: View) : this(8, first, second)

    constructor(first: ObjectRef<*>, second: ObjectRef<*>) : this(9, first, second)

    constructor(first: OcoOrderModel, second: ObjectRef<*>) : this(10, first, second)

    constructor(first: PositionCloseExchangeImpl, second: AccountModel) : this(11, first, second)

    constructor(first: PortfolioSlidePagerFragment, second: PortfolioSlideAdapter) : this(12, first, second)
    constructor(first: WatchlistsScreenModel, second: List<String>) : this(13, first, second)
    constructor(first: WatchlistsScreenModel, second: WatchlistScreenData) : this(14, first, second)

    constructor(first: WatchlistEditorModel, second: String) : this(15, first, second)

    constructor(first: WatchlistEditorModel, second: WatchlistScreenData) : this(16, first, second)
    constructor(first: WatchlistDeletion, second: WatchlistEntry) : this(17, first, second)
    internal constructor(first: LoginModel2Impl, second: AbstractAuthorizationDataTO) : this(18, first, second)
    constructor(first: TimestampCallback, second: EventMessageHandler) : this(19, first, second)
    constructor(first: NewsListView, second: SwipeRefreshLayout) : this(20, first, second)
    constructor(first: TaskQueue, second: QueueItem) : this(21, first, second)
    constructor(first: FirebaseRemoteConfigManager, second: RemoteConfigLoader.Listener) : this(22, first, second)
    constructor(first: UploadCoordinator, second: Iterable<*>) : this(23, first, second)
    constructor(first: UploadCoordinator, second: Map<*, *>) : this(24, first, second)
    /**
     * Case 25 holds two result callbacks so that onResult can forward one result to both.
     */
    constructor(first: Results.ResultCallback, second: Results.ResultCallback) : this(25, first, second)
    constructor(first: CompletionSource, second: CrashlyticsReportWithSessionId) : this(26, first, second)
    constructor(first: IntentProcessingService, second: Intent) : this(27, first, second)
    constructor(first: Context, second: Intent) : this(28, first, second)

    /**
     * Cases 5, 6, 7, 9, 10, 13, 15, 16, 17 and 18 are matched explicitly; any other caseId reaches
     * the else branch, which expects an EventFeed.Update and the objects from the case 19
     * constructor.
     */
    override fun apply(it: Any): Any? = when (caseId) {
        5 -> {
            (primary as PipestoneWatchlistModelObservablesImpl).run {
                // The search compares the stored string with each private watchlist's name and
                // keeps the first match; with no match, find yields null, which is what RxOptional
                // receives.
                val id = secondary as String
                val dto = it as WatchlistsResponseTO
                RxOptional(dto.watchlists.privateWatchlists.find { watchlist -> watchlist.name == id })
            }
        }
        6 -> {
            val id = primary as WatchlistInfo
            val requestTO = secondary as WatchlistRenameRequestTO
            @Suppress("UNCHECKED_CAST")
            val s: RequestOutcome<WatchlistRenameResponseTO> = it as RequestOutcome<WatchlistRenameResponseTO>
            // A Success outcome still fails unless its error equals ErrorTO.EMPTY; Timeout and
            // Lost produce failures whose message includes the request, so the request that did
            // not complete can be identified.
            when (s) {
                is RequestOutcome.Success -> if (s.response.error == ErrorTO.EMPTY) {
                    ActionResult.Success(id)
                } else {
                    ActionResult.Failure(Throwable(s.response.error.message))
                }
                is RequestOutcome.Timeout -> ActionResult.Failure(Throwable("Timeout: $requestTO"))
                is RequestOutcome.Lost -> ActionResult.Failure(Throwable("Lost: $requestTO"))
            }
        }
        // Follows case 6 step for step but reads delete responses; a successful delete also yields
        // the captured WatchlistInfo.
        7 -> {
            val id = primary as WatchlistInfo
            val requestTO = secondary as WatchlistDeleteRequestTO
            @Suppress("UNCHECKED_CAST")
            val s: RequestOutcome<WatchlistDeleteResponseTO> = it as RequestOutcome<WatchlistDeleteResponseTO>
            when (s) {
                is RequestOutcome.Success -> if (s.response.error == ErrorTO.EMPTY) {
                    ActionResult.Success(id)
                } else {
                    ActionResult.Failure(Throwable(s.response.error.message))
                }
                is RequestOutcome.Timeout -> ActionResult.Failure(Throwable("Timeout: $requestTO"))
                is RequestOutcome.Lost -> ActionResult.Failure(Throwable("Lost: $requestTO"))
            }
        }
        // Example: orders A(id 1, group 7) and B(id 2, group 7) with third = A give tmpvalue = B;
        // if B's accountKey.accountId matches an account in the second list, the ref is set to B
        // and B is returned.
        10 -> {
            (primary as OcoOrderModel).run {
                @Suppress("UNCHECKED_CAST")
                val triple = it as Triple<List<OrderTO>, List<AccountTO>, OrderTO>
                // The other order of the same OCO group, or EMPTY when there is none
                var tmpvalue = OrderTO.DEFAULT
                for (o in triple.first) {
                    if (o.orderId != triple.third.orderId && o.orderGroupId == triple.third.orderGroupId) {
                        tmpvalue = o
                        break
                    }
                }
                // Accounts form the outer loop and orders the inner one, and every match
                // overwrites the ref, so when several pairs match, the last one in that order
                // wins.
                for (account in triple.second) {
                    for (o in triple.first) {
                        // With no sibling found, tmpvalue is still OrderTO.DEFAULT, so only an order
                        // whose orderId equals that of EMPTY can match.
                        if (o.accountKey.accountId == account.key.accountId && o.orderId == tmpvalue.orderId) {
                            secondary.run {
                                @Suppress("UNCHECKED_CAST") val statusRef = secondary as ObjectRef<OrderTO?>
                                statusRef.element = o
                            }
                        }
                    }
                }
                // When nothing matched, the ref is never written, so this returns whatever the ref
                // already held before the call.
                secondary.run {
                    @Suppress("UNCHECKED_CAST") val statusRef = secondary as ObjectRef<OrderTO?>
                    statusRef.element
                }
            }
        }
        // Both refs are read when apply runs rather than at construction, so the pair shows the
        // latest values written into them.
        9 -> (primary as ObjectRef<*>).element to (secondary as ObjectRef<*>).element
        // Opens the editor in create mode with the incoming screen data and the captured list of
        // strings; the editor's exchange is built from this screen model, and Unit is returned as
        // the mapped value.
        13 -> {
            (primary as WatchlistsScreenModel).run {
                val arg = it as WatchlistScreenData
                @Suppress("UNCHECKED_CAST")
                openEditor.invoke(EditMode.Create(arg, PrivateWatchlistsExchangeImplOnCreate(this), secondary as List<String>))
                Unit
            }
        }
        // Renames the incoming entry to the captured string and exposes the result as a
        // Completable.
        15 -> (primary as WatchlistEditorModel).run { renamer.rename(it as WatchlistEntry, secondary as String).asCompletable() }
        16 -> {
            (primary as WatchlistEditorModel).run {
                val w = secondary as WatchlistScreenData
                // The entry is rebuilt with true as its third argument; andThen subscribes
                // refresh() only after save() completes, so a failed save skips the refresh.
                val info = WatchlistInfo(w.id, w.name, true, w.isActive)
                store.save(info).andThen(store.refresh())
            }
        }
        17 -> {
            (primary as WatchlistDeletion).run {
                // The delete Single is flat-mapped to a Completable through COMPLETE_ON_RESULT, so
                // completion depends on what that function returns for the delete result.
                SingleFlatMapCompletable(repository.delete(secondary as WatchlistEntry), SharedLambdas.COMPLETE_ON_RESULT)
            }
        }
        // Case 18 only assembles the login chain; nothing starts until the returned Single is
        // subscribed.
        18 -> {
            (primary as LoginModel2Impl).run {
                val arg = secondary as AbstractAuthorizationDataTO
                val realm = it as LoginSession
                // Starts the session and then watches its state; firstOrError waits for the first
                // state that passes IS_CONNECTED and errors if the stream ends before one arrives.
                val start = realm.start().andThen(realm.observeState())
                val connected = ObservableFilter(ObservableMap(start, LoginStep(realm)), SharedLambdas.IS_CONNECTED).firstOrError()
                val login = SingleFlatMap(connected, LoginStep(this) as Function<Any?, io.reactivex.SingleSource<Any?>>)
                // A source that can fuse to a Flowable is converted directly; otherwise
                // SingleToFlowable wraps it so the retry operator can be applied.
                val flow = if ((login as Any) is FusedFlowSource) {
                    (login as FusedFlowSource).fuseToFlowable() as io.reactivex.Flowable<Any?>
                } else {
                    SingleToFlowable(login)
                }
                // Each retry accepted by RETRY_CONDITION resubscribes the whole upstream,
                // including realm.start(), with no practical cap on the count.
                val retried = FlowableRetryPredicate(flow, Long.MAX_VALUE, SharedLambdas.RETRY_CONDITION)
                val single = SingleFromFlow(retried, null)
                // The success hook is given LoginResultConsumer with 2 and the error hook gets one
                // with 1; errors not absorbed earlier then pass to ERROR_FALLBACK before the
                // result is mapped with the realm and the authorization data.
                val withSuccess = SingleSuccessHook(single, LoginResultConsumer(this, 2))
                val withError = SingleErrorHook(withSuccess, LoginResultConsumer(this, 1))
                val withFallback = io.reactivex.internal.operators.single.SingleResumeNext(withError, SharedLambdas.ERROR_FALLBACK)
                SingleMapped(withFallback, LoginResultMapper(realm, arg))
            }
        }
        else -> {
            // Only the Events variant is handled: the timestamp callback runs first, then each
            // event becomes a message through the captured handler, and the list is built eagerly.
            when (val update = it as EventFeed.Update) {
                is EventFeed.Update.Events -> {
                    (primary as TimestampCallback).invoke(update.timestamp)
                    update.events.asSequence()
                        .map(CreateMessagesFromEventsLambda(secondary as EventMessageHandler))
                        .toList()
                }
            }
        }
    }

    /**
     * Case 23 records the persisted events as a success; every other caseId is treated as case 24
     * and reads secondary as a map.
     */
    override fun execute(): Any? {
        if (caseId == 23) {
            (primary as UploadCoordinator).run {
                eventStore.recordSuccess(secondary as Iterable<com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent>)
            }
        } else {
            (primary as UploadCoordinator).run {
                // Each map key is cast to String and each value to Int, one drop record per entry
                // with reason INVALID_PAYLOD; execute always returns null.
                for ((k, v) in (secondary as Map<*, *>)) {
                    metricsStore.recordDropped(v as Int, LogEventDropped.Reason.INVALID_PAYLOD, k as String)
                }
            }
        }
        return null
    }

    /**
     * The title comes from the adapter item at the same position, so the adapter's items must
     * already cover every tab position.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (primary as PortfolioSlidePagerFragment).run {
            val listfragment = secondary as PortfolioSlideAdapter
            tab.text = titleOf(listfragment.items[position])
        }
    }

    /**
     * Case 4 passes the descriptor, the captured string and the emitter straight to
     * produceAddress.
     */
    override fun subscribe(it: ResultEmitter) {
        BalancedEnvironmentDescriptor.produceAddress(primary as BalancedEnvironmentDescriptor, secondary as String, it)
    }

    /**
     * Case 1 bridges a listener registry; every other caseId is treated as case 11 and wires a
     * position-close callback.
     */
    override fun subscribe(bm: ValueEmitter<Any?>) {
        if (caseId == 1) {
            val registry = primary as ListenerRegistry
            val requests = secondary as Observable<*>
            // The same CompositeDisposable goes to the registered EmitterListener and holds the
            // subscription to the request stream.
            val disposables = CompositeDisposable()
            registry.addListener(EmitterListener(bm, disposables))
            // Each request item goes to an EventForwarder for the registry; ON_ERROR_MISSING is
            // the error handler, so an error from the requests stream is not forwarded through it.
            disposables.add(requests.subscribe(EventForwarder(registry), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        } else {
            (primary as PositionCloseExchangeImpl).run {
                val account = secondary as AccountModel
                // The callback is registered before cancellation is set up, and setCancellable
                // then runs CallbackRemoval for this callback when the subscriber disposes.
                val cb = PositionCloseCallback(account, this, bm)
                callbacks.register(cb)
                val removal = CallbackRemoval(this, cb)
                @Suppress("UNCHECKED_CAST")
                val emitter = bm as io.reactivex.ObservableEmitter<Any?>
                emitter.setCancellable(removal)
                // Replay the last known result to the new subscriber
                val result = lastResult
                if (result != null && !emitter.isDisposed) {
                    emitter.onNext(result)
                }
            }
        }
    }

    /**
     * Case 26 completes the source with the exception when one is given, otherwise with the
     * captured report.
     */
    override fun onSchedule(e: Exception?) {
        if (e != null) {
            (primary as CompletionSource).setException(e)
        } else {
            (primary as CompletionSource).setResult(secondary as CrashlyticsReportWithSessionId)
        }
    }

    /**
     * Case 22 handles a remote config fetch; every other caseId is treated as case 27 and finishes
     * the captured intent.
     */
    override fun onComplete(task: PendingResult<*>) {
        if (caseId == 22) {
            (primary as FirebaseRemoteConfigManager).run {
                // A task that did not succeed ends here without calling the listener.
                if (task.isSuccessful()) {
                    val handler = remoteConfig().valueHandler
                    val keys = HashSet<String>()
                    // The key set is the union of activated and default keys, so a key known to
                    // only one cache still gets a value.
                    keys.addAll(ConfigValueHandler.keysOf(handler.activatedCache))
                    keys.addAll(ConfigValueHandler.keysOf(handler.defaultsCache))
                    val all = HashMap<String, RemoteValue>()
                    for (key in keys) {
                        // The activated cache is checked first; a missing key raises
                        // JSONException, which becomes null and sends the lookup to the defaults.
                        val activated = ConfigValueHandler.snapshotOf(handler.activatedCache)
                        val activatedValue: String? = if (activated != null) {
                            try {
                                activated.values.getString(key)
                            } catch (e: JSONException) {
                                null
                            }
                        } else {
                            null
                        }
                        val value = if (activatedValue != null) {
                            val snapshot = ConfigValueHandler.snapshotOf(handler.activatedCache)
                            if (snapshot != null) {
                                // Listeners are iterated while holding the lock on the listener
                                // collection, and each notification is handed to the handler's
                                // executor rather than run inline.
                                synchronized(handler.listeners) {
                                    for (listener in handler.listeners) {
                                        handler.executor.execute(ConfigUpdateNotifier(listener, key, snapshot))
                                    }
                                }
                            }
                            // The second argument is 2 for a value from the activated cache, 1 for
                            // one from defaults and 0 when neither cache has the key.
                            ConfigValue(activatedValue, 2)
                        } else {
                            val defaults = ConfigValueHandler.snapshotOf(handler.defaultsCache)
                            var defaultValue: String? = null
                            if (defaults != null) {
                                try {
                                    defaultValue = defaults.values.getString(key)
                                } catch (e: JSONException) {
                                }
                            }
                            if (defaultValue != null) {
                                ConfigValue(defaultValue, 1)
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        String.format("No value of type '%s' exists for parameter key '%s'.",
                                                "FirebaseRemoteConfigValue", key))
                                ConfigValue("", 0)
                            }
                        }
                        all[key] = value
                    }
                    // putAll overwrites keys that were already present and leaves in configValues
                    // any keys this fetch did not return.
                    configValues.putAll(all.mapValues { it.value.asString() })
                    // Keys that match no RemoteConfigKey all map to IGNORE, and mapKeys keeps only
                    // the last of them.
                    val remoteConfig = configValues.mapKeys { entry ->
                        RemoteConfigKey.values().firstOrNull { it.key == entry.key } ?: RemoteConfigKey.IGNORE
                    }
                    // A key missing from the config yields null in AppVersionConfig; BLOCKED uses
                    // toBoolean, which gives true only for "true" in any letter case.
                    val latestSupportedVersion = remoteConfig[RemoteConfigKey.LATEST_VERSION]?.let { parseAppVersion(it) }
                    val lastSupportedVersion = remoteConfig[RemoteConfigKey.LAST_SUPPORTED_VERSION]?.let { parseAppVersion(it) }
                    val isBlocked = remoteConfig[RemoteConfigKey.BLOCKED]?.toBoolean()
                    val urlToStorage = remoteConfig[RemoteConfigKey.STORE_URL]
                    (secondary as RemoteConfigLoader.Listener).onSuccess(AppVersionConfig(latestSupportedVersion, lastSupportedVersion, isBlocked, urlToStorage))
                }
            }
        } else {
            (primary as IntentProcessingService).run { finish(secondary as Intent) }
        }
    }

    /**
     * Case 28 applies a continuation to the task's integer result.
     */
    override fun continueWith(it: PendingResult<*>): Any? {
        // On Android O and later, result code 402 means the intent has to go through a bound messaging service
        return if (PlatformVersions.isAtLeastO() && (it.getResult() as Int) == 402) {
            (primary as Context).run {
                // The continuation on the bound service's task runs on the direct executor and
                // maps it through RESULT_CODE.
                MessagingServiceBinder.bind(this, secondary as Intent).continueWith(TaskExecutors.DIRECT, TaskLambdas.RESULT_CODE)
            }
        } else {
            // In every other case the incoming task is returned unchanged.
            it
        }
    }

    override fun onRefresh() {
        // Delegates to the refresher with the list view, the refresh layout and the flag true.
        NewsListRefresher.refresh(primary as NewsListView, secondary as SwipeRefreshLayout, true)
    }
    override fun onNavigationItemReselected(item: MenuItem) {
        // Reselecting the tab already shown pops its graph back to the graph's start destination.
        val selectedFragment = (secondary as FragmentManager).findFragmentByTag((primary as SparseArray<*>)[item.itemId] as String?) as? NavHostFragment ?: return
        val navController = selectedFragment.navController
        // Passing false keeps the start destination on the stack and removes only the destinations
        // above it.
        navController.popBackStack(navController.graph.startDestination, false)
    }
    /**
     * Case 3 sends a command, case 8 shows the keyboard, and every other caseId is treated as case
     * 14.
     */
    override fun run() {
        when (caseId) {
            3 -> {
                (primary as PipestoneClientModelImpl).run {
                    // The command is dropped, not queued, when the client is already closed.
                    if (!client().isClosed()) {
                        client().send(secondary as ClientCommand)
                    }
                }
            }
            8 -> {
                (primary as KeyboardDelegateImpl).run {
                    @Suppress("IMPLICIT_CAST_TO_ANY")
                    val r = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    r?.showSoftInput(secondary as View, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            else -> {
                val it = (primary as WatchlistsScreenModel)
                (this.secondary as WatchlistScreenData).let { watchlist ->
                    val event = WatchlistEvent.Select(watchlist)
                    // Pushes a Select event for the captured watchlist onto the screen model's
                    // event subject.
                    it.events.onNext(event)
                }
            }
        }
    }
    /**
     * The primary callback runs first, so if it throws, the secondary one never receives the
     * result.
     */
    override fun onResult(sz: CallResult) {
        (primary as Results.ResultCallback).onResult(sz)
        (secondary as Results.ResultCallback).onResult(sz)
    }
}
