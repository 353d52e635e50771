/*
 * The model comes from the parent fragment's store, so it shares its state with the list screen.
 * Item clicks arrive through the list view's performer, with this fragment registered as listener
 * from view creation to view destruction. A click asks the model to enable the study: success
 * navigates up, while failure shows the chart's series limit in a toast.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.core.ListUpdate
import app.core.StudiesListViewModel
import app.core.StudyItem
import app.core.UIEvent
import app.core.ViewHolderConfig
import app.core.setVisible
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView
import com.taldalin.dx.R

/**
 * The chart's studies that are switched off; a tap switches one on and goes back, unless as many
 * studies as the chart takes are on already. The model is the list screen's, from the flow's store.
 */
class StudiesListAddFragment(
    private val preferences: ApplicationPreferences
) : Fragment(R.layout.fragment_studies_pick), ViewHolderConfig {

    /**
     * No factory is given, so the instance is looked up in the parent fragment's store, where the
     * list screen creates it.
     */
    private val model by viewModels<StudiesListViewModel>({ requireParentFragment() })

    /**
     * Set only between onViewCreated and onDestroyView, so the listener can be removed again.
     */
    private var list: StudiesListView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.studies_pick_title).setText(R.string.studies_add)
        val list = ViewCompat.requireViewById<StudiesListView>(view, R.id.studies_pick_list)
        list.setChartDataHolder(model.chartState)
        list.performer.addListener(this)
        this.list = list
        // Read once, because a successful tap leaves the screen rather than refreshing the list.
        val studies = model.switchedOff
        // The empty label shows when no study is switched off.
        ViewCompat.requireViewById<View>(view, R.id.studies_pick_empty).setVisible(studies.isEmpty())
        // The whole list is replaced and redrawn, not diffed.
        list.adapter.dataSet = ListUpdate(studies)
        list.adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Removed before the view goes, so a dead view no longer calls this fragment.
        list?.performer?.removeListener(this)
        list = null
        super.onDestroyView()
    }

    override fun handleEvent(event: UIEvent): Boolean {
        // Other events are not consumed.
        if (event !is StudiesListView.StudyListItemClickedEvent) {
            return false
        }
        val study: StudyItem = event.item
        // A false from setEnabled is handled as the limit being reached. With maxCount 5, the
        // toast shows 5.
        if (model.setEnabled(study, true)) {
            findNavController().navigateUp()
        } else {
            val max = model.chartState.chartParams.seriesSelector.maxCount
            Toast.makeText(requireContext(), getString(R.string.studies_limit, max), Toast.LENGTH_SHORT).show()
        }
        return true
    }
}
