/*
 * A coordinator fragment that hosts the trading screen navigation graph and supplies its fragment
 * factory and back handling. It lazily builds a TradingScreenFlowScope from the injected initial
 * data and the symbol in its arguments. Each time it starts, it watches that scope's model state
 * and calls the injected close callback whenever a state carries an error, switching to the main
 * thread first. Each subscription is disposed when the fragment stops.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.Coordinator
import app.core.QuoteDetailsFragmentFactory
import app.core.TradingScreenFlowArgs
import app.core.TypedFragmentFactory
import app.core.stopWhileScreenIsClosed
import io.reactivex.android.schedulers.AndroidSchedulers

class TradingScreenFlowCoordinator(
    initialData: TradingScreenFlowScope.InitialData,
    val closeTradingScreenFlow: () -> Unit,
) : Coordinator<QuoteDetailsFlowCoordinatorImpl, DefaultIndicationFragment>() {

    /**
     * The scope is lazy because requireArguments and resources need the fragment to be attached.
     * The first access therefore has to come after attachment, which onStart satisfies.
     */
    val scope: TradingScreenFlowScope by lazy {
        TradingScreenFlowScope(initialData, TradingScreenFlowArgs.fromBundle(requireArguments()).symbol, resources)
    }
    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.trading_screen_flow)
    override val fragmentFactory: Lazy<TypedFragmentFactory<QuoteDetailsFlowCoordinatorImpl, DefaultIndicationFragment>> =
        lazy { QuoteDetailsFragmentFactory(this::class.java, this) }
    override val backPressCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()

    override fun onStart() {
        super.onStart()
        // A new subscription is made on every start and disposed on stop, so the close callback
        // fires only while the screen is started. Every erroring state triggers it, not only the
        // first one.
        scope.model.state
            .filter { it.error != null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { closeTradingScreenFlow() }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stopWhileScreenIsClosed()
    }
}
