/*
 * A navigation action whose only argument is the symbol, put under "symbol" in a new bundle each
 * time. As a data class, two actions with the same symbol are equal.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taldalin.dx.R

/**
 * Opens the screen that adds studies to the chart of a symbol.
 */
data class OpenAddStudiesDirections(val symbol: String) : NavDirections {
    override fun getActionId(): Int = R.id.open_add_studies

    override fun getArguments(): Bundle = Bundle().apply { putString("symbol", symbol) }
}
