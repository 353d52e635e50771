/*
 * Hosts the net position details navigation flow as a coordinator fragment: it loads its own
 * navigation graph, installs a default back handler and supplies a fragment factory that builds
 * the details screen from a lazily created scope. The scope's presenter drives navigation, because
 * each navigation action it emits is run against this coordinator on the main thread while the
 * coordinator is started.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import app.core.PositionDetailsFlowArgs
import app.core.TripleFragmentFactory
import app.core.TripleFragmentFactory2
import app.core.createFragmentFactory
import app.core.setupFlowContainer
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class NetPositionDetailsFlowCoordinator(
    initialData: NetPositionDetailsFlowScope.InitialData,
    val closeNetPositionFlow: () -> Unit,
) : TripleFragmentFactory<PositionDetailsFlowCoordinatorImpl, NetPositionDetailsFragment, DefaultIndicationFragment>() {

    /**
     * Built on first access from the fragment arguments, so it must not be touched before
     * arguments are set, since requireArguments throws otherwise; the same scope instance then
     * backs both the fragment factory and the state subscription.
     */
    val scope by lazy {
        PositionDetailsFlowArgs.fromBundle(requireArguments())
            .run { NetPositionDetailsFlowScope(initialData, accountId, code, instrumentSymbol) }
    }

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.net_position_details_flow)
    override val backPressCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()
    override val fragmentFactory: Lazy<TripleFragmentFactory2<PositionDetailsFlowCoordinatorImpl, NetPositionDetailsFragment, DefaultIndicationFragment>> =
        createFragmentFactory {
            // The details fragment takes its data holders and callbacks through its constructor,
            // which is why it is created here rather than by the default fragment instantiation.
            NetPositionDetailsFragment(
                scope.accountModelDataHolder,
                scope.netPositionsDataHolder,
                scope.model::showDetails,
                closeNetPositionFlow,
            )
        }

    override fun onStart() {
        super.onStart()
        // Each emitted state is reduced to its navigation action, and that action is invoked with
        // this coordinator, so the presenter decides where the flow goes; the subscription is
        // handed to disposeOnStop with the view lifecycle.
        scope.model.state
            .map { it.navigationAction }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it(this) }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFlowContainer()
    }

    companion object {
        const val initialIndex: Int = 0
    }
}
