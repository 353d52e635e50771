/*
 * Two StudiesListViewModels are made. One, scoped to this fragment, drives the list, the add and
 * edit buttons and the settings navigation. The other sits in the parent fragment's store and is
 * touched when the view is made, so it exists before the add screen asks for it. StudyListBehavior
 * binds the list view, is refreshed from the model on every resume and is released with the view.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.core.StudiesListViewModel
import app.core.StudyListBehavior
import app.core.UIEvent
import app.core.ViewHolderConfig
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.taldalin.dx.R

/**
 * The chart's studies, dimmed while switched off; a tap opens a study's settings, the buttons the
 * add and edit screens. The second model lives in the flow's store, where the add screen reads it.
 */
class StudiesListFragment(
    private val preferences: ApplicationPreferences,
    viewModel: () -> ViewModelProvider.Factory,
    sharedViewModel: () -> ViewModelProvider.Factory
) : Fragment(R.layout.fragment_studies_list), ViewHolderConfig {

    private val model by viewModels<StudiesListViewModel>(factoryProducer = viewModel)
    /**
     * Parent-scoped and made by sharedViewModel; the add screen asks the same store without a
     * factory.
     */
    private val sharedModel by viewModels<StudiesListViewModel>({ requireParentFragment() }, sharedViewModel)

    /** Held here: the list view's bus keeps its listeners only weakly. */
    private var behavior: StudyListBehavior? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Made now, so the add screen finds it in the flow's store.
        sharedModel.symbol
        // The fragment is passed in as the config whose handleEvent takes item clicks.
        behavior = StudyListBehavior(requireContext(), view, this, model.chartState)
        ViewCompat.requireViewById<View>(view, R.id.studies_add_button).setOnClickListener { model.openAddStudies() }
        ViewCompat.requireViewById<View>(view, R.id.studies_edit_button).setOnClickListener { model.openEditStudies() }
    }

    /** The add, edit and settings screens change the studies while this one is behind them. */
    override fun onResume() {
        super.onResume()
        // Also runs on first show, right after onViewCreated, so the list gets filled then as
        // well.
        behavior?.updateStudies(model.studies)
    }

    override fun onDestroyView() {
        // Released with the view; a recreated view gets a new behaviour.
        behavior?.release()
        behavior = null
        super.onDestroyView()
    }

    override fun handleEvent(event: UIEvent): Boolean {
        if (event is StudiesListView.StudyListItemClickedEvent) {
            // The adapter position of the clicked row, not the item, is what the model receives.
            model.openSettings(event.position)
            return true
        }
        return false
    }
}
