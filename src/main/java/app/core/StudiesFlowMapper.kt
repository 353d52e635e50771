package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * The studies branch of FlowMapper (its kind 21), split out so the studies flow builds without the
 * other flows FlowMapper reaches: each state of the studies model becomes the direction to its
 * screen; the list itself is opened once at most.
 */
object StudiesFlowMapper : Function<StudiesController.State?, NavigationDirection> {

    override fun apply(state: StudiesController.State): NavigationDirection = when (state) {
        is StudiesController.State.Studies -> ActionOnlyNavDirections(R.id.open_studies).singleInstance
        is StudiesController.State.StudySettings -> OpenStudySettingsDirections(state.symbol, null).dx
        is StudiesController.State.EditStudies -> OpenEditStudiesDirections(state.symbol, null).dx
        is StudiesController.State.AddStudies -> OpenAddStudiesDirections(state.symbol).dx
        is StudiesController.State.Palette -> OpenPaletteDirections(state.plotName).dx
        is StudiesController.State.Range -> ActionOnlyNavDirections(R.id.open_range).dx
    }
}
