/*
 * A ViewModelProvider factory that passes the settings arguments, the study state and the study
 * collection to the delete view model.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetro.dxmarket.client.ui.quote.study.SettingsArgs

/**
 * Makes the [StudyDeleteViewModel] of the settings screen's delete confirmation.
 */
class AlertViewModelFactory(
    private val side: SettingsArgs,
    private val settings: ChartStudyState,
    private val profiles: StudyCollection,
    private val rm: StudiesController
) : ViewModelProvider.Factory {

    /**
     * Any requested class yields a StudyDeleteViewModel, so the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StudyDeleteViewModel(side, settings, profiles) as T
}
