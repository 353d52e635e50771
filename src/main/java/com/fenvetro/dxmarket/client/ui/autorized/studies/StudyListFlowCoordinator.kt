/*
 * Drives the study-list flow of four fragments and two dialogs. It supplies the navigation graph,
 * the back handler and the fragment factory. On each start it feeds the model's state, mapped to
 * navigation directions, to a StateConsumer built on itself. The lazily made scope holds the
 * StudyListModel that the action classes call.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createDefaultBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.PaletteConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.studies.base.RangeSelectorDialog
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListAddFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListEditFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudiesListFragment
import com.fenvetro.dxmarket.client.ui.quote.study.fragment.StudySettingsFragment
import app.core.StateConsumer
import app.core.SixFragmentHolder
import app.core.SixFragmentFactory
import app.core.StudyListFragmentFactory
import app.core.FlowMapper
import app.core.NavigationDirection
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableMap

class StudyListFlowCoordinator(initialData: StudyListFlowScope.InitialData) :
    SixFragmentHolder<StudiesListFragment, StudiesListAddFragment, StudiesListEditFragment, StudySettingsFragment, PaletteConfirmationDialog, RangeSelectorDialog>() {

    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        @JvmField
        val DEFAULT_VERSION = 0
    }

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(R.navigation.studies)
    override val backPressCallback: Lazy<OnBackPressedCallback> = createDefaultBackHandler()

    /**
     * Built once on first access, from the coordinator's class and the coordinator itself.
     */
    override val fragmentFactory: Lazy<SixFragmentFactory<StudiesListFragment, StudiesListAddFragment, StudiesListEditFragment, StudySettingsFragment, PaletteConfirmationDialog, RangeSelectorDialog>> =
        lazy { StudyListFragmentFactory(javaClass, this) }

    /**
     * Created once, on first access, from the constructor's data, and onStart reads scope.model,
     * so the scope exists by the first start at the latest.
     */
    internal val scope by lazy { StudyListFlowScope(initialData) }

    override fun onStart() {
        super.onStart()
        // A mapped value that is not a NavigationDirection makes cast emit an error, and observeOn
        // delivers each direction to StateConsumer on the Android main thread.
        ObservableMap(scope.model.state, FlowMapper.MAPPER_21).cast(NavigationDirection::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }
}
