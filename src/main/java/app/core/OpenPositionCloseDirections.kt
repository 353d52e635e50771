/*
 * A navigation action for closing a position that carries the account id as an int and the
 * position code and instrument symbol as nullable strings.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavDirections
import com.taldalin.dx.R

/**
 * Opens the position details flow on the close of a position; the arguments are the ones
 * PositionDetailsFlowArgs reads.
 */
data class OpenPositionCloseDirections(
    val accountId: Int,
    val code: String?,
    val instrumentSymbol: String?,
) : NavDirections {
    override fun getActionId(): Int = R.id.open_position_close

    override fun getArguments(): Bundle = Bundle().apply {
        // account_id is always written, and code and instrument_symbol are stored even when null,
        // so the reader always finds all three keys.
        putInt("account_id", accountId)
        putString("code", code)
        putString("instrument_symbol", instrumentSymbol)
    }
}
