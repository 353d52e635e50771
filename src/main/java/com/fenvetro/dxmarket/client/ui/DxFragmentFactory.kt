/*
 * Builds the app's fragments for the Android fragment manager by matching the requested class name
 * against four flow coordinators and one fingerprint dialog, wiring each with the provider objects
 * passed to the constructor. The factory also implements several provider interfaces by delegating
 * them to those same constructor objects, so members such as client used inside instantiate
 * resolve through them. The watchlist branch and the fallback branch call
 * scopeFactory.navigator().show() before building their fragment, while the other branches do not.
 * Any name that matches no branch is handed to the default FragmentFactory instantiation.
 */
package com.fenvetro.dxmarket.client.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.core.AppThemeInteractorProvider
import app.core.ContextProvider
import app.core.DataSourceProvider
import app.core.ExchangeProvider
import app.core.HasNavigator
import app.core.HasWatchlistObservables
import app.core.InstrumentSearchRepository
import app.core.MenuFlowModel
import app.core.OrderDataProvider
import app.core.PasscodeScreenModel
import app.core.ResultHandler
import app.core.ActivityComponents
import app.core.SearchObservables
import app.core.SettingsProvider2
import app.core.Store
import app.core.ViewModelFactory
import app.core.WatchlistRowProvider
import app.core.getAuthorizedScope
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.PortfolioFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.PortfolioFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.search.SearchFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.search.SearchFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowScope
import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintDialog
import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintExchangeImpl

/**
 * The constructor objects are kept for the factory's whole lifetime and shared by every fragment
 * it creates, and fingerprintVmProvider runs only when a menu flow reports its CLOSE event.
 */
class DxFragmentFactory(
    private val hasContextModel: ContextProvider,
    private val hasClientModel: ExchangeProvider,
    private val hasSelectedAccountModel: OrderDataProvider,
    private val hasWatchlistModel: WatchlistRowProvider,
    private val hasWatchlistModelObservables: HasWatchlistObservables,
    private val hasWatchlistModelActions: DataSourceProvider,
    private val hasSettings: SettingsProvider2,
    private val hasAppThemeInteractor: AppThemeInteractorProvider,
    private val userSettingsModel: Store,
    private val scopeFactory: ActivityComponents,
    private val fingerprintVmProvider: () -> Unit,
) : FragmentFactory(),
    ExchangeProvider by hasClientModel,
    ContextProvider by hasContextModel,
    WatchlistRowProvider by hasWatchlistModel,
    OrderDataProvider by hasSelectedAccountModel,
    AppThemeInteractorProvider by hasAppThemeInteractor
    {

    // Compares className with each known class's JVM name in order, and the first match wins. Each
    // branch returns a new instance with nothing cached, so every time the fragment manager
    // recreates or replaces one of these fragments, the wiring is built again here.
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when {

            className == WatchlistFlowCoordinator::class.java.name -> {
                // Called only here and in the fallback branch; the fingerprint, menu, search and
                // portfolio branches skip it.
                scopeFactory.navigator().show()
                WatchlistFlowCoordinator(
                    WatchlistFlowScope.InitialData(
                        hasClientModel = hasClientModel,
                        hasSelectedAccountModel = hasSelectedAccountModel,
                        hasWatchlistModel = hasWatchlistModel,
                        hasWatchlistModelObservables = hasWatchlistModelObservables,
                        hasWatchlistModelActions = hasWatchlistModelActions,
                        hasSettings = hasSettings,
                        hasContextModel = hasContextModel,
                    )
                )
            }

            className == SetupFingerPrintDialog::class.java.name -> {
                // Builds a passcode model for the dialog from the current user settings. current
                // is force-unwrapped, so requesting this dialog while userSettingsModel.current is
                // null throws a NullPointerException instead of creating it.
                val passcodeModel: PasscodeScreenModel = ViewModelFactory.create(
                    hasContextModel.context,
                    userSettingsModel.current!!,
                    hasSettings.settings.primary
                )

                // A recognised finger marks the device as one that checks fingerprints. Cancelling
                // the dialog does nothing to the passcode state.
                SetupFingerPrintDialog(
                    SetupFingerPrintExchangeImpl(
                        passcodeModel.passcodeHandler,
                        onSuccess = { passcodeModel.passcodeHandler.setVerifyEnabled(true) },
                        onCancel = {}
                    )
                )
            }
            className == MenuFlowCoordinator::class.java.name -> {
                MenuFlowCoordinator(
                    MenuFlowScope.InitialData(
                        hasClientModel = hasClientModel,
                        hasNavigator = object : HasNavigator {
                            // A getter, not a stored value, so the menu flow reads
                            // userSettingsModel on each access to navigator.
                            override val navigator: Store
                                get() = userSettingsModel
                        },
                        hasSelectedAccountModel = hasSelectedAccountModel,
                        hasContextModel = hasContextModel,
                        hasAppThemeInteractor = hasAppThemeInteractor,
                        hasSettings = hasSettings,
                        authorizedScope = hasContextModel.context.getAuthorizedScope(),
                    ),
                    object : ResultHandler<MenuFlowModel.CloseEvent> {
                        // Only the menu flow's CLOSE event triggers the callback. All other
                        // events are ignored.
                        override fun accept(result: MenuFlowModel.CloseEvent) {
                            if (result == MenuFlowModel.CloseEvent.CLOSE) {
                                // Runs the callback supplied at construction, and each CLOSE
                                // result delivered invokes it again.
                                fingerprintVmProvider.invoke()
                            }
                        }
                    }
                )
            }
            className == SearchFlowCoordinator::class.java.name -> {
                // A new repository and observables pair is built for every search coordinator, so
                // search results are not shared between instances. client comes from one of the
                // interfaces this factory delegates.
                val repository = InstrumentSearchRepository(client = client)
                val observables = SearchObservables(repository = repository)
                SearchFlowCoordinator(
                    SearchFlowScope.InitialData(
                        hasSearchModelObservables = observables,
                        hasClientModel = hasClientModel,
                        hasSettings = hasSettings,
                        hasContextModel = hasContextModel,
                        hasSelectedAccountModel = hasSelectedAccountModel
                    )
                )
            }
            // The portfolio flow receives only the client, account, settings and context
            // providers, none of the watchlist ones.
            className == PortfolioFlowCoordinator::class.java.name -> {
                PortfolioFlowCoordinator(
                    PortfolioFlowScope.InitialData(
                        hasClientModel = hasClientModel,
                        hasSelectedAccountModel = hasSelectedAccountModel,
                        hasSettings = hasSettings,
                        hasContextModel = hasContextModel
                    )
                )
            }
            else -> {
                scopeFactory.navigator().show()
                // Falls back to FragmentFactory's own instantiation, which loads the class through
                // classLoader and calls its no-argument constructor, so any fragment not matched
                // above needs one.
                super.instantiate(classLoader, className)
            }
        }
    }

}
