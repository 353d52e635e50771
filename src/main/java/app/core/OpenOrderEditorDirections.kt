/*
 * A navigation action for a new order: the symbol, which may be null, and the buy flag go into the
 * bundle, and data class equality covers both.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taldalin.dx.R

/**
 * Opens a new order on a symbol and side; the arguments are the ones CreateOrderArgs reads.
 */
data class OpenOrderEditorDirections(
    val symbol: String?,
    val isBuy: Boolean,
) : NavDirections {
    override fun getActionId(): Int = R.id.open_create_order

    override fun getArguments(): Bundle = Bundle().apply {
        // A null symbol is stored as a null value under its key rather than being left out.
        putString("symbol", symbol)
        putBoolean("isBuy", isBuy)
    }
}
