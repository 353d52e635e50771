/*
 * Coordinates the positions navigation flow. It owns a lazily built PositionsFlowScope and
 * supplies the nav graph, fragment factory and back handler that the base Coordinator reads. While
 * started, it turns the scope model's state into NavigationDirection values, delivered to a
 * StateConsumer on the main thread. It also forwards every model message to closeTransition. Both
 * subscriptions are disposed on stop, so each onStart makes them again.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.SwitchablePositionListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import app.core.ExchangeMessageSource
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.Coordinator
import app.core.StateConsumer
import app.core.FlowMapper
import app.core.NavigationDirection
import app.core.PositionsFragmentFactory
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers

class PositionsFlowCoordinator(
    initialData: PositionsFlowScope.InitialData,
    private val closeTransition: Consumer<ExchangeMessageSource.ExchangeMessage>
) : Coordinator<DefaultIndicationFragment, SwitchablePositionListFlowCoordinator>() {

    /**
     * Built on the first read of scope, so resources is read then and not at construction.
     */
    private val scopeProvider = lazy { PositionsFlowScope(initialData, resources) }

    override fun onStart() {
        super.onStart()
        scope
            .model
            .getState()
            .map(FlowMapper.MAPPER_12).cast(NavigationDirection::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(this))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // This stream has no observeOn, so closeTransition runs on whatever thread the model emits
        // messages from.
        scope
            .model
            .getMessages()
            .subscribe(closeTransition)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    val scope: PositionsFlowScope get() = scopeProvider.value

    private val backPressedCallbackProvider = createDefaultBackHandler()

    private val navGraphProvider = createNavGraphLazy(R.navigation.positions_flow)

    /**
     * Lazy, so the factory is created only when the base Coordinator first asks for it.
     */
    private val fragmentFactoryProvider = lazy { PositionsFragmentFactory(javaClass, this) }

    override val fragmentFactory get() = fragmentFactoryProvider

    override val navGraph get() = navGraphProvider

    override val backPressCallback get() = backPressedCallbackProvider

    companion object {
        const val flags: Int = 0
    }
}
