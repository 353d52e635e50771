/*
 * A StudiesListViewModel scoped to this fragment, made by the given factory, supplies every study.
 * A tap removes that study in the model and then rebuilds the whole list from the model. The
 * performer listener is held from onViewCreated to onDestroyView.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.core.ListUpdate
import app.core.StudiesListViewModel
import app.core.UIEvent
import app.core.ViewHolderConfig
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.taldalin.dx.R

/**
 * All of the chart's studies; a tap takes one off the chart.
 */
class StudiesListEditFragment(
    private val preferences: ApplicationPreferences,
    viewModel: () -> ViewModelProvider.Factory
) : Fragment(R.layout.fragment_studies_pick), ViewHolderConfig {

    /**
     * Scoped to this fragment, unlike the add screen's parent-scoped model.
     */
    private val model by viewModels<StudiesListViewModel>(factoryProducer = viewModel)

    private var list: StudiesListView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.studies_pick_title).setText(R.string.studies_edit)
        val list = ViewCompat.requireViewById<StudiesListView>(view, R.id.studies_pick_list)
        list.setChartDataHolder(model.chartState)
        list.performer.addListener(this)
        this.list = list
        show()
    }

    private fun show() {
        // A null list means there is no view yet or it is gone, so there is nothing to refresh.
        val adapter = list?.adapter ?: return
        // A copy is used so the adapter holds a snapshot, and later model changes appear only on
        // the next show.
        adapter.dataSet = ListUpdate(ArrayList(model.studies))
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Removed before the view goes, so a destroyed list stops calling back.
        list?.performer?.removeListener(this)
        list = null
        super.onDestroyView()
    }

    override fun handleEvent(event: UIEvent): Boolean {
        if (event !is StudiesListView.StudyListItemClickedEvent) {
            return false
        }
        // Removed in the model first; show then rebuilds the list, because the adapter keeps its
        // own copy.
        model.remove(event.item)
        show()
        return true
    }
}
