/*
 * Builds the object graph for an authorized session: most provider interfaces are forwarded to
 * objects held in `InitialData`, and session models are created lazily on first read.
 * `InitialData` defaults build client-backed implementations from `hasClientModel.client` when
 * callers omit them. The lazy members depend on each other: reading `watchlistModel` or
 * `getOrderData` creates `selectedAccountModel`, and reading `foregroundTracker` or
 * `eventMessageExchange` creates `eventManager`. `sideNavigator` has no value until a screen
 * assigns it.
 */
package com.fenvetro.dxmarket.client.ui.autorized.main

import app.core.AccountActions
import app.core.AccountData
import app.core.AccountObservables
import app.core.AccountObservablesProvider
import app.core.AccountsRepository
import app.core.ActivityTracker
import app.core.AppInfoHolder
import app.core.AppThemeInteractorProvider
import app.core.AuthorizedSessionController
import app.core.AuthFlowModel
import app.core.ContextProvider
import app.core.DataSourceProvider
import app.core.EventManager
import app.core.EventsActions
import app.core.EventsFeedController
import app.core.EventsFeedSource
import app.core.EventsListProvider
import app.core.EventsObservables
import app.core.ExchangeProvider
import app.core.HasSettings
import app.core.HasSymbolSource
import app.core.HasWatchlistObservables
import app.core.ModelProvider
import app.core.OrderDataProvider
import app.core.OrderEventsViewModel
import app.core.OrderListHolder
import app.core.OrderRequestSender
import app.core.OverviewProvider
import app.core.PositionsSource
import app.core.RemoteConfigProvider
import app.core.RemoteConfigRepository
import app.core.SelectedAccount
import app.core.SelectedAccountModel
import app.core.SelectedAccountProvider
import app.core.SettingsProvider2
import app.core.SettingsSnapshotProvider
import app.core.UserInfoStore
import app.core.ValueSource2
import app.core.VendorFactoryProvider
import app.core.WatchlistInstrumentsManager
import app.core.WatchlistModelActions
import app.core.WatchlistModelProvider
import app.core.WatchlistObservables
import app.core.WatchlistStore
import app.core.requireValues
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelActionsImpl
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelObservablesImpl
import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor
import com.fenvetro.dxmarket.client.ui.settings.theme.AuthorizedThemeInteractor

/**
 * Each `by initialData.x` clause forwards that interface's members to an object fixed at
 * construction. `settings`, `settings2`, `loginController`, `context`, `vendorFactory` and the
 * other sources used below are not declared in this class.
 */
class AuthorizedScope(
    initialData: InitialData,
    authFlowStart: () -> Unit,
    authFlowEnd: () -> Unit,
) : WatchlistModelProvider,
    SelectedAccountProvider,
    OrderDataProvider,
    AppThemeInteractorProvider,
    ExchangeProvider by initialData.hasClientModel,
    ContextProvider by initialData.hasContext,
    HasSymbolSource by initialData.hasAuthStore,
    VendorFactoryProvider by initialData.hasVendorFactory,
    HasSettings by initialData.hasApplicationPreferences,
    RemoteConfigProvider by initialData.hasRemoteConfigManager,
    AppInfoHolder by initialData.hasApplicationSettings,
    DataSourceProvider by initialData.hasWatchlistModelActions,
    HasWatchlistObservables by initialData.hasWatchlistModelObservables,
    AccountObservablesProvider by initialData.hasAccountObservables,
    ModelProvider by initialData.hasAccountActions,
    SettingsSnapshotProvider by initialData.hasEventsObservables,
    OverviewProvider by initialData.hasEventsActions,
    SettingsProvider2 by initialData.hasUserPreferencesModel,
    ValueSource2 by initialData.hasMenuItemsRepo {

    /**
     * `authFlowStart` and `authFlowEnd` are plain constructor parameters, not properties; only
     * this lambda captures them, and it passes this scope together with them to the controller on
     * first read.
     */
    val authFlow: AuthFlowModel by lazy {
        AuthorizedSessionController(this, authFlowStart, authFlowEnd)
    }

    /**
     * Because this is lazy, the `!!` on `settings.primary` is checked on first read, not at
     * construction, and throws `NullPointerException` then if `primary` is null.
     */
    override val themeInteractor: AppThemeInteractor by lazy {
        AuthorizedThemeInteractor(
            settings.primary!!,
            initialData.activityProvider
        )
    }

    /**
     * The timestamp is passed as a lambda, so `OrderEventsViewModel` reads the current stored
     * value whenever it calls it, not one value copied at creation.
     */
    val eventManager: EventManager by lazy {
        OrderEventsViewModel(
            // reads the stored last read time
            { settings2.lastEventTimestamp.get() },
            eventsActions,
            eventsObservables
        )
    }

    /**
     * The foreground tracker: it starts when an activity pauses and stops when one resumes, so the
     * events pause while the app is in the background and resume in the foreground.
     */
    val foregroundTracker: EventManager by lazy {
        // Every `EventManager` member except `start` and `stop` forwards to the same
        // `eventManager`, so this object shares its events and state; only those two calls are
        // swapped to `pause` and `resume`.
        object : EventManager by eventManager {
            override fun start() = eventManager.pause()
            override fun stop() = eventManager.resume()
        }
    }

    /**
     * The setter lambda writes the same `settings2.lastEventTimestamp` that `eventManager`'s
     * supplier reads back, so a read time stored here becomes the last read time the event manager
     * sees.
     */
    val eventMessageExchange by lazy {
        EventsListProvider(
            eventManager.events,
            // stores the new last read time
            { time: Long -> settings2.lastEventTimestamp.set(time) },
            context.resources
        )
    }

    /**
     * `getAppInfo()` is evaluated once, on first read, and that result is kept for the life of
     * this scope.
     */
    val updateAvailableModel by lazy {
        RemoteConfigRepository(remoteConfigManager, getAppInfo())
    }

    /**
     * `loginController.observeState()` is called once, on first read, and the model keeps that
     * stream together with `settings2` and the account sources from `InitialData`.
     */
    override val selectedAccountModel: SelectedAccount by lazy {
        SelectedAccountModel(
            settings2,
            loginController.observeState(),
            accountObservables,
            accountActions
        )
    }

    /**
     * Returns the same lazy instance as `selectedAccountModel`, so order data and the selected
     * account share one model; the first call creates it if nothing has yet.
     */
    override fun getOrderData() = selectedAccountModel

    /**
     * The side navigation AuthorizedSideNavAction opens; the four-tab shell gives none yet, so it
     * is read only after a screen has set one.
     */
    lateinit var sideNavigator: app.core.SideNavigator

    /**
     * `createServices` runs once, on first read, with the session's context and login controller;
     * later reads return that same result.
     */
    val pushManager by lazy {
        vendorFactory.createServices(context, loginController)
    }

    /**
     * Only non-null selected-account states reach the watchlist, mapped to the account id; first
     * access also creates selectedAccountModel.
     */
    override val watchlistModel: WatchlistStore by lazy {
        WatchlistInstrumentsManager(
            selectedAccountModel.states.requireValues().map(AccountData::id),
            dataSource,
            watchlistObservables
        )
    }

    /**
     * Parameters with defaults refer to earlier ones such as `hasClientModel` and `hasContext`, so
     * those must stay declared before them. `activityProvider` has no default but follows
     * defaulted parameters, so a caller that skips those defaults must pass it by name.
     */
    class InitialData(
        val hasContext: ContextProvider,
        val hasClientModel: ExchangeProvider,
        val hasAuthStore: HasSymbolSource,
        val hasApplicationPreferences: HasSettings,
        val hasVendorFactory: VendorFactoryProvider,
        val hasRemoteConfigManager: RemoteConfigProvider,
        val hasApplicationSettings: AppInfoHolder,
        val hasUserPreferencesModel: SettingsProvider2,
        val hasWatchlistModelActions: DataSourceProvider = object : DataSourceProvider {
            /**
             * The default object is created when `InitialData` is constructed, and this
             * initializer reads `hasClientModel.client` at that moment, not on first use.
             */
            override val dataSource: WatchlistModelActions =
                PipestoneWatchlistModelActionsImpl(hasClientModel.client)
        },
        val hasWatchlistModelObservables: HasWatchlistObservables = object : HasWatchlistObservables {
            override val watchlistObservables: WatchlistObservables =
                PipestoneWatchlistModelObservablesImpl(hasClientModel.client)
        },
        val hasEventsObservables: SettingsSnapshotProvider = object : SettingsSnapshotProvider {
            // Resources and the login controller are read once, when `InitialData` is built, and
            // handed to the feed source.
            override val eventsObservables: EventsObservables =
                EventsFeedSource(hasContext.context.resources, hasClientModel.loginController)
        },
        val hasEventsActions: OverviewProvider = object : OverviewProvider {
            override val eventsActions: EventsActions =
                EventsFeedController(hasClientModel.client)
        },
        val hasAccountObservables: AccountObservablesProvider = object : AccountObservablesProvider {
            override val accountObservables: AccountObservables =
                AccountsRepository(hasClientModel.client)
        },
        val hasAccountActions: ModelProvider = object : ModelProvider {
            override val accountActions: AccountActions =
                OrderRequestSender(hasClientModel.client)
        },
        val activityProvider: ActivityTracker,
        val hasMenuItemsRepo: ValueSource2 = object : ValueSource2 {
            // Unlike the other defaults, `OrderListHolder` is built only on the first
            // `menuItemsRepo` read; later reads return that same instance.
            private val lazySource = lazy {
                OrderListHolder(UserInfoStore(hasClientModel.client))
            }

            override val menuItemsRepo: PositionsSource
                get() = lazySource.value
        },
    ) {

        // Compares all 16 properties with `==` in declaration order, after a same-instance
        // shortcut. The default anonymous objects do not override `equals`, so two instances built
        // with defaults are equal only when every omitted argument is the same object.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InitialData) return false

            if (hasContext != other.hasContext) return false
            if (hasClientModel != other.hasClientModel) return false
            if (hasAuthStore != other.hasAuthStore) return false
            if (hasApplicationPreferences != other.hasApplicationPreferences) return false
            if (hasVendorFactory != other.hasVendorFactory) return false
            if (hasRemoteConfigManager != other.hasRemoteConfigManager) return false
            if (hasApplicationSettings != other.hasApplicationSettings) return false
            if (hasUserPreferencesModel != other.hasUserPreferencesModel) return false
            if (hasWatchlistModelActions != other.hasWatchlistModelActions) return false
            if (hasWatchlistModelObservables != other.hasWatchlistModelObservables) return false
            if (hasEventsObservables != other.hasEventsObservables) return false
            if (hasEventsActions != other.hasEventsActions) return false
            if (hasAccountObservables != other.hasAccountObservables) return false
            if (hasAccountActions != other.hasAccountActions) return false
            if (activityProvider != other.activityProvider) return false
            if (hasMenuItemsRepo != other.hasMenuItemsRepo) return false

            return true
        }

        // Folds the same 16 properties as `equals`, so equal instances give equal hashes. With two
        // fields hashing to 1 and 2 the result is 31*1+2 = 33; `Int` multiplication wraps on
        // overflow.
        override fun hashCode(): Int {
            var result = hasContext.hashCode()
            result = 31 * result + hasClientModel.hashCode()
            result = 31 * result + hasAuthStore.hashCode()
            result = 31 * result + hasApplicationPreferences.hashCode()
            result = 31 * result + hasVendorFactory.hashCode()
            result = 31 * result + hasRemoteConfigManager.hashCode()
            result = 31 * result + hasApplicationSettings.hashCode()
            result = 31 * result + hasUserPreferencesModel.hashCode()
            result = 31 * result + hasWatchlistModelActions.hashCode()
            result = 31 * result + hasWatchlistModelObservables.hashCode()
            result = 31 * result + hasEventsObservables.hashCode()
            result = 31 * result + hasEventsActions.hashCode()
            result = 31 * result + hasAccountObservables.hashCode()
            result = 31 * result + hasAccountActions.hashCode()
            result = 31 * result + activityProvider.hashCode()
            result = 31 * result + hasMenuItemsRepo.hashCode()
            return result
        }

        // Lists every property in constructor order; adding or removing a property means updating
        // `equals`, `hashCode` and this method together.
        override fun toString(): String {
            return "InitialData(hasContext=$hasContext, " +
                "hasClientModel=$hasClientModel, " +
                "hasAuthStore=$hasAuthStore, " +
                "hasApplicationPreferences=$hasApplicationPreferences, " +
                "hasVendorFactory=$hasVendorFactory, " +
                "hasRemoteConfigManager=$hasRemoteConfigManager, " +
                "hasApplicationSettings=$hasApplicationSettings, " +
                "hasUserPreferencesModel=$hasUserPreferencesModel, " +
                "hasWatchlistModelActions=$hasWatchlistModelActions, " +
                "hasWatchlistModelObservables=$hasWatchlistModelObservables, " +
                "hasEventsObservables=$hasEventsObservables, " +
                "hasEventsActions=$hasEventsActions, " +
                "hasAccountObservables=$hasAccountObservables, " +
                "hasAccountActions=$hasAccountActions, " +
                "activityProvider=$activityProvider, " +
                "hasMenuItemsRepo=$hasMenuItemsRepo" +
                ")"
        }
    }
}
