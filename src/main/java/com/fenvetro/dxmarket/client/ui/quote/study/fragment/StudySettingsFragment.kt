package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.core.StudyDeleteViewModel
import app.core.StudySettingsViewHolder
import app.core.StudySettingsViewModel
import app.core.UIEvent
import app.core.ViewHolderConfig
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent
import com.taldalin.dx.R

/**
 * The settings of the study in edit, bound by [StudySettingsViewHolder]: parameters, plot colours
 * (the palette dialog) and list choices (the range dialog), a preview chart and reset. Delete asks
 * first, then takes the study off the chart and closes the screen.
 */
class StudySettingsFragment(
    private val preferences: ApplicationPreferences,
    screen: () -> ViewModelProvider.Factory,
    deleteConfirmation: () -> ViewModelProvider.Factory
) : Fragment(R.layout.fragment_study_settings), ViewHolderConfig {

    private val model by viewModels<StudySettingsViewModel>(factoryProducer = screen)
    private val deleteModel by viewModels<StudyDeleteViewModel>(factoryProducer = deleteConfirmation)

    private var holder: StudySettingsViewHolder? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.study_settings_title).text = model.study.description.localizedFullName
        holder = StudySettingsViewHolder(requireContext(), view, this, model.chartState, model::openPalette, model::openRange)
        ViewCompat.requireViewById<View>(view, R.id.study_settings_delete).setOnClickListener { confirmDelete() }
    }

    /** Binds again on return from the palette and range dialogs, which change the edited study. */
    override fun onResume() {
        super.onResume()
        holder?.bindStudy(model.study)
    }

    override fun onDestroyView() {
        holder?.release()
        holder = null
        super.onDestroyView()
    }

    override fun handleEvent(event: UIEvent): Boolean {
        if (event is CloseFragmentEvent) {
            findNavController().navigateUp()
            return true
        }
        return false
    }

    private fun confirmDelete() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.study_delete_confirm, deleteModel.studyName))
            .setPositiveButton(R.string.ok) { _, _ ->
                if (deleteModel.confirm()) {
                    findNavController().navigateUp()
                }
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
