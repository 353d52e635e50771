/*
 * Builds the study settings view model from the args, study state and controller it was given,
 * whatever model class is requested; the cast to T is unchecked.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetro.dxmarket.client.ui.quote.study.SettingsArgs

/**
 * Makes the [StudySettingsViewModel] of the settings screen.
 */
class ScreenViewModelFactory(
    private val side: SettingsArgs,
    private val settings: ChartStudyState,
    private val profiles: StudyCollection,
    private val rm: StudiesController
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        StudySettingsViewModel(side, settings, rm) as T
}
