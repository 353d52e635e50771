/*
 * Pairs the order details action with three string arguments in a new bundle on each call. As a
 * data class, its equality and hash come from those three values.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taldalin.dx.R

/**
 * Opens the order details flow of one order; the arguments are the ones OrderDetailsFlowArgs reads.
 */
data class OpenOrderDetailsDirections(
    val orderId: String,
    val orderGroupId: String,
    val instrumentSymbol: String,
) : NavDirections {
    override fun getActionId(): Int = R.id.open_order_details

    override fun getArguments(): Bundle = Bundle().apply {
        // The keys must match the reader's names exactly, including the snake-case
        // instrument_symbol.
        putString("orderId", orderId)
        putString("orderGroupId", orderGroupId)
        putString("instrument_symbol", instrumentSymbol)
    }
}
