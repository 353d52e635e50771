/*
 * Hosts a pager of two position-list fragments, an empty portfolio page and two close-confirmation
 * dialogs, and owns the flow scope those screens share. The scope is built once with the
 * coordinator, but its model's streams are subscribed in onStart: mapped state drives navigation
 * on the main thread, and events go to the caller's closeTransition. Both subscriptions are passed
 * to disposeOnStop with the view lifecycle, so each start subscribes afresh.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import app.core.DefaultBackPressCallback
import io.reactivex.functions.Consumer
import app.core.FiveFragmentPager
import app.core.MultiFragmentFactory2
import app.core.NetPositionsController
import app.core.StateConsumer
import app.core.FlowMapper
import app.core.NavigationDirection
import app.core.SwitchablePositionListFragmentFactory
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.EmptyPortfolioPageFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseAllConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.netposition.NetPositionListFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.position.PositionListFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class SwitchablePositionListFlowCoordinator(
    initialData: SwitchablePositionListFlowScope.InitialData,
    private val closeTransition: Consumer<NetPositionsController.Event>
) : FiveFragmentPager<
    NetPositionListFragment,
    PositionListFragment,
    EmptyPortfolioPageFragment,
    PositionCloseConfirmationDialog,
    PositionCloseAllConfirmationDialog
>() {

    companion object {
        const val defaultRequestCode: Int = 0
    }

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.switchable_position_list_flow)

    override val backPressCallback: Lazy<OnBackPressedCallback> = lazy { DefaultBackPressCallback() }

    // The factory gets this coordinator's class and the coordinator itself.
    override val fragmentFactory: Lazy<MultiFragmentFactory2<NetPositionListFragment, PositionListFragment, EmptyPortfolioPageFragment, PositionCloseConfirmationDialog, PositionCloseAllConfirmationDialog>> = lazy {
        SwitchablePositionListFragmentFactory(this::class.java, this)
    }

    // Created at construction, so the scope and its lazily built model persist across stop and
    // start cycles, while the subscriptions in onStart do not.
    val scope = SwitchablePositionListFlowScope(initialData)

    override fun onStart() {
        super.onStart()

        // Each state passes through MAPPER_14 and is then cast to NavigationDirection; if the
        // mapper yields another type, the cast makes the stream emit an error. Switching to the
        // main thread lets StateConsumer act on the UI.
        scope.model.state.map(FlowMapper.MAPPER_14).cast(NavigationDirection::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(this))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // There is no observeOn here, so closeTransition runs on whatever thread the model emits
        // its events on.
        scope.model.events
            .subscribe(closeTransition::accept)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}
