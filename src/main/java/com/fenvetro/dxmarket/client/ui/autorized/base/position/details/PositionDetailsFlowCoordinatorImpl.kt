/*
 * Hosts a position-details navigation flow built from six fragment types and turns dialog
 * callbacks into navigation actions. The scope, nav graph, back handler and fragment factory are
 * all lazy, so each is built once on first use. The scope takes the account id, code and
 * instrument symbol from the fragment arguments. Each onStart subscribes to the scope's positions
 * list and availability stream, and both subscriptions are tied to the view lifecycle through
 * disposeOnStop.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import androidx.activity.OnBackPressedCallback
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavGraph
import app.core.OpenPositionCloseByArgs
import app.core.ActionConsumer
import app.core.PositionDetailsFlowArgs
import app.core.DialogCallbacks
import app.core.PositionDetailsFragmentFactory2
import app.core.ResultDispatcher
import app.core.SixFragmentFactory
import app.core.SixFragmentHolder
import app.core.singleInstance
import app.core.dx
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseSelector
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.order.editor.ModifyPositionFragment
import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class PositionDetailsFlowCoordinatorImpl(
    initialData: PositionDetailsFlowScope.InitialData,
    @JvmField
    val closeFlow: () -> Unit = {}
) : SixFragmentHolder<PositionDetailsFragment, PositionCloseByFragment, ModifyPositionFragment, PositionCloseSelector, PositionCloseFragment, DefaultIndicationFragment>(),
    DialogCallbacks {

    // Built on first access from the fragment arguments
    val scope: PositionDetailsFlowScope by lazy {
        // requireArguments is called here, so the first read of scope has to come after the
        // arguments are set, as it does in onStart.
        val args = PositionDetailsFlowArgs.fromBundle(requireArguments())
        PositionDetailsFlowScope(
            initialData,
            args.accountId,
            args.code,
            args.instrumentSymbol,
            resources,
            this
        )
    }

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.position_details_flow)
    override val backPressCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()
    // The factory gets this coordinator's runtime class and the instance itself, and is created
    // only when first read.
    override val fragmentFactory: Lazy<SixFragmentFactory<PositionDetailsFragment, PositionCloseByFragment, ModifyPositionFragment, PositionCloseSelector, PositionCloseFragment, DefaultIndicationFragment>> =
        lazy { PositionDetailsFragmentFactory2(this::class.java, this) }

    override fun showDialog(accountIdentifier: Int, positionCode: String, symbol: String) {
        // The three dialog arguments are passed on unchanged as OpenPositionCloseByArgs.
        navigateTo(OpenPositionCloseByArgs(accountIdentifier, positionCode, symbol).dx)
    }

    override fun onConfirm() {
        navigateTo(ActionOnlyNavDirections(R.id.open_position_close_type_dialog).dx)
    }

    override fun onCancel() {
        // Unlike the other callbacks, cancel wraps its direction with singleInstance instead of
        // dx.
        navigateTo(ActionOnlyNavDirections(R.id.open_modify_position).singleInstance)
    }

    override fun onRetry() {
        // Retry performs no navigation; it only runs closeFlow, which does nothing when the
        // constructor default is used.
        closeFlow()
    }

    override fun dismiss() {
        navigateTo(ActionOnlyNavDirections(R.id.open_position_close).dx)
    }

    override fun onStart() {
        super.onStart()
        // The arguments are parsed again here so that ResultDispatcher receives the typed args
        // directly.
        val navArgs = PositionDetailsFlowArgs.fromBundle(requireArguments())

        // Both subscriptions are disposed with the view lifecycle
        scope.positionsList.subscribe(ActionConsumer(this))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // distinctUntilChanged means a repeated availability value does not reach the dispatcher
        // again (true, true, false yields true, false), and observeOn delivers results on the
        // Android main thread.
        scope.positionsObservables.isAvailable().distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(ResultDispatcher(this, navArgs) as io.reactivex.functions.Consumer<Boolean>)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
