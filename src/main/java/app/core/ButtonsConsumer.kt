package app.core

import android.widget.Button
import io.reactivex.functions.Consumer

/**
 * Enables the position details' buttons by what the position allows: modify needs attached
 * orders, close-by an opposite position; close is always possible.
 */
class ButtonsConsumer(
    private val modifyButton: Button,
    private val closeButton: Button,
    private val closeByButton: Button
) : Consumer<PositionFlags> {

    override fun accept(flags: PositionFlags) {
        modifyButton.isEnabled = flags.canHaveAttachedOrders
        closeButton.isEnabled = true
        closeByButton.isEnabled = flags.hasCloseByPositions
    }
}
