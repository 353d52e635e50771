/*
 * Coordinator fragment for the search flow, hosting the search_flow nav graph. Its factory creates
 * the search screen, the trading screen flow coordinator and the close-app confirmation as
 * children. Back press opens the close-app confirmation. On each start it maps the scope model's
 * state through FlowMapper.MAPPER_20 into a NavigationDirection, which StateConsumer receives on
 * the main thread, and the subscription is disposed on stop. The scope is created lazily, so one
 * model serves the fragment instance across start and stop cycles.
 */
package com.fenvetro.dxmarket.client.ui.autorized.search

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createCloseAppBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.CloseAppConfirmation
import com.fenvetro.dxmarket.client.ui.autorized.search.base.SearchInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import app.core.StateConsumer
import app.core.createLazy
import app.core.SearchInstrumentFragmentFactory
import app.core.FlowMapper
import app.core.NavigationDirection
import app.core.TripleFragmentFactory
import app.core.TripleFragmentFactory2
import app.core.bindNavController
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchFlowCoordinator(
    initialData: SearchFlowScope.InitialData
) : TripleFragmentFactory<SearchInstrumentFragment, TradingScreenFlowCoordinator, CloseAppConfirmation>() {

    override val navGraph = createNavGraphLazy(R.navigation.search_flow)

    /**
     * Pressing back runs the show_close_app_confirmation action.
     */
    private val backPressedCallback =
        createCloseAppBackHandler(ActionOnlyNavDirections(R.id.show_close_app_confirmation))

    override val fragmentFactory: Lazy<TripleFragmentFactory2<SearchInstrumentFragment, TradingScreenFlowCoordinator, CloseAppConfirmation>> = createLazy {
        SearchInstrumentFragmentFactory(this::class.java, this)
    }

    override val backPressCallback: Lazy<OnBackPressedCallback> = backPressedCallback

    val scope = createLazy {
        SearchFlowScope(
            initialData = initialData
        )
    }

    override fun onStart() {
        super.onStart()

        // The cast fails the stream if any mapped value is not a NavigationDirection. Reading
        // scope.value and model.value here creates both on the first start.
        scope.value.model.value.state
            .map(FlowMapper.MAPPER_20).cast(NavigationDirection::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(this))
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nav controller is bound only after the view exists.
        bindNavController()
    }

    companion object {
        const val FLAG = 0
    }
}
