/*
 * Hosts the menu flow's navigation graph and builds every screen in it with its dependencies taken
 * from a MenuFlowScope. A custom FragmentFactory, installed before child fragments are restored,
 * maps each known fragment class name to a constructor call and falls back to the default factory
 * for unknown names. On each start, state from MenuFlowModel is mapped to navigation directions
 * and handed to MenuNavigationConsumer on the main thread. Close events from the same model go out
 * through closeTransition.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.ActionOnlyNavDirections
import app.core.BaseNavHostFragment
import app.core.ResultHandler
import app.core.MenuDestinationListener
import app.core.MenuFlowModel
import app.core.NavigationDirection
import app.core.SelectorMapper
import app.core.MenuNavigationConsumer
import app.core.TaskRunnable
import app.core.RevaluationEventHandler
import app.core.bindNavController
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createCloseAppBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.CloseAppConfirmation
import com.fenvetro.dxmarket.client.ui.autorized.menu.account.AccountDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation.CurrencySelectorDialog
import com.fenvetro.dxmarket.client.ui.autorized.menu.settings.SettingsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.menu.settings.SettingsFlowScope
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.generic.web.WebViewFragment
import com.fenvetro.dxmarket.client.ui.news.NewsListFragment
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Controls transitions between screens in the menu flow
 */
class MenuFlowCoordinator(
    initialData: MenuFlowScope.InitialData,
    private val closeTransition: ResultHandler<MenuFlowModel.CloseEvent>,
) : BaseNavHostFragment() {

    /**
     * The graph is created lazily from the menu_flow navigation resource.
     */
    override val navGraph = createNavGraphLazy(R.navigation.menu_flow)

    /**
     * Back presses lead to the close-app confirmation through the action id, not to a plain pop of
     * the back stack.
     */
    override val backPressCallback = createCloseAppBackHandler(
        directions = ActionOnlyNavDirections(R.id.open_close_app_confirmation),
    )

    /**
     * Instances are matched by exact class name. Inside this object, this refers to the factory,
     * which is why TaskRunnable receives this@MenuFlowCoordinator explicitly.
     */
    private val fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
            return when {
                className == MenuFragment::class.java.name -> MenuFragment(
                    exchange = scope.menuExchange,
                    reevaluationExchange = scope.reevaluationExchange
                )
                className == AccountDetailsFragment::class.java.name -> AccountDetailsFragment(
                    accountCardsExchange = scope.accountCardsExchange,
                    reevaluationExchange = scope.reevaluationExchange,
                )
                className == NewsListFragment::class.java.name -> NewsListFragment(
                    scope.newsMessagesDataHolder,
                    scope.webDataHolder,
                    TaskRunnable(this@MenuFlowCoordinator)
                )
                // The same scope object is supplied for all five InitialData arguments. When
                // settings reports a logout, the menu model navigates back to the menu fragment.
                className == SettingsFlowCoordinator::class.java.name ->
                    SettingsFlowCoordinator(
                        initialData =
                        SettingsFlowScope.InitialData(
                            scope,
                            scope,
                            scope,
                            scope,
                            scope,
                        ),
                        logoutCallback = {
                            scope.menuFlowModel.openMenuFragment()
                        },
                    )
                className == DefaultIndicationFragment::class.java.name ->
                    createIndicationFragment()
                className == CloseAppConfirmation::class.java.name ->
                    CloseAppConfirmation()
                className == WebViewFragment::class.java.name ->
                    WebViewFragment(scope.webDataHolder)
                className == CurrencySelectorDialog::class.java.name ->
                    CurrencySelectorDialog(
                        currencyExchangeHolder
                    )
                else ->
                    super.instantiate(classLoader, className)
            }
        }
    }

    /**
     * Built from initialData on first access, which may come from the factory while child
     * fragments are being restored in onCreate.
     */
    internal val scope by lazy { MenuFlowScope(initialData) }
    /**
     * A single handler per coordinator wraps the revaluation model and is shared by every
     * CurrencySelectorDialog it creates.
     */
    private val currencyExchangeHolder by lazy { RevaluationEventHandler(scope.revaluationModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must be set before super.onCreate, because that call restores saved child
        // fragments, and they must be rebuilt by this factory rather than by the default one.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        navController.addOnDestinationChangedListener(MenuDestinationListener(this))
    }

    override fun onStart() {
        super.onStart()
        // Binding happens again on every start, before the state subscription below begins
        // delivering directions.
        bindNavController()
        // Every state emission is mapped by SelectorMapper.menuAction. The cast throws, ending the
        // stream with an error, if the mapped value is not a NavigationDirection. Navigation
        // happens only after switching to the main thread.
        scope.menuFlowModel.state
            .map(SelectorMapper.menuAction).cast(NavigationDirection::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MenuNavigationConsumer(this))
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // This subscription has no observeOn, so closeTransition runs on whatever thread emits the
        // close event. Both subscriptions are created on every start and handed to disposeOnStop
        // along with the view lifecycle.
        scope.menuFlowModel
            .closeFlowEvent()
            .subscribe { closeTransition.accept(it) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    companion object {
        const val ZERO: Int = 0
        const val `$stable`: Int = 0
    }
}
