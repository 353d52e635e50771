/*
 * Hosts the edit-watchlist flow and drives its navigation from model state. It supplies the flow's
 * navigation graph, default back handling and a fragment factory for the edit and add-instrument
 * fragments. On start it takes the model from the flow scope and maps each state with
 * EditWatchlistStateMapper. It then switches to the main thread and calls navigateTo, disposing
 * the subscription when the view lifecycle stops.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import app.core.EditWatchlistArgs
import app.core.EditWatchlistFragmentFactory
import app.core.EditWatchlistStateMapper
import app.core.TypedFragmentFactory
import app.core.hideBottomNavigation
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.Coordinator
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentFragment
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistFragment
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers

class EditWatchlistFlowCoordinator(initial: EditWatchlistFlowScope.InitialData) :
    Coordinator<EditWatchlistFragment, AddInstrumentFragment>() {

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.edit_watchlist)
    override val backPressCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()
    /**
     * The factory receives the coordinator's class and the coordinator itself.
     */
    override val fragmentFactory: Lazy<TypedFragmentFactory<EditWatchlistFragment, AddInstrumentFragment>> = lazy {
        EditWatchlistFragmentFactory(javaClass, this)
    }

    /**
     * Built on first access from the constructor data plus the mode read from the arguments
     * bundle, so the arguments must already be set when scope is first read, as in onStart.
     */
    val scope: Lazy<EditWatchlistFlowScope> = lazy {
        EditWatchlistFlowScope(
            initial,
            EditWatchlistArgs.fromBundle(requireArguments()).mode
        )
    }

    override fun onStart() {
        super.onStart()
        scope.value.model.value.getState()
            .map(EditWatchlistStateMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::navigateTo, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBottomNavigation()
    }
}
