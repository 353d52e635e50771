/*
 * A navigation action for the study list with an optional symbol. It is not a data class, so two
 * instances are equal only when they are the same object.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taldalin.dx.R

/**
 * Opens the chart's study list (FlowMapper kind 21); the symbol argument may be left out.
 */
class OpenStudiesDirections(private val symbol: String?, marker: Any?) : NavDirections {
    override fun getActionId(): Int = R.id.open_studies

    /**
     * A null symbol leaves the key out of the bundle entirely.
     */
    override fun getArguments(): Bundle = Bundle().apply { symbol?.let { putString("symbol", it) } }
}
