/*
 * A navigation action whose only argument is the plot name, under "plot_name" in a new bundle each
 * call. Two actions are equal when their plot names are equal.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taldalin.dx.R

/**
 * Opens the palette of one plot; the argument is the one PaletteConfirmationDialogArgs reads.
 */
data class OpenPaletteDirections(val plotName: String) : NavDirections {
    override fun getActionId(): Int = R.id.open_palette

    override fun getArguments(): Bundle = Bundle().apply { putString("plot_name", plotName) }
}
