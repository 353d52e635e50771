/*
 * Looks a type up by its position in ORDER and returns the string at the same position in TEXTS,
 * so the two lists must keep the same order and length.
 */
package app.core

import androidx.annotation.StringRes
import com.taldalin.dx.R
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum

/**
 * Names an order entry type. The entry types are taken in the order the order editor offers them
 * (market, limit, stop, take profit, stop loss, OCO, then trailing stop, position and position
 * close); only the first [knownTypes] of them get their own name, any other type is named
 * "undefined".
 */
class OrderTypeEntryToText(private val knownTypes: Int) {

    /**
     * Returns a string resource ID, not text; callers resolve it through Resources.
     */
    @StringRes
    fun getTextRes(type: OrderEntryTypeEnum): Int {
        val index = ORDER.indexOf(type)
        // indexOf gives -1 for an unlisted type, which fails the range check just as an index at
        // or past knownTypes does. Example: with knownTypes 6, OCO at index 5 gets its name and
        // TRAIL_STOP at index 6 is named undefined.
        return if (index in 0 until knownTypes) TEXTS[index] else R.string.order_type_undefined
    }

    private companion object {
        val ORDER = listOf(
            OrderEntryTypeEnum.MARKET,
            OrderEntryTypeEnum.LIMIT,
            OrderEntryTypeEnum.STOP,
            OrderEntryTypeEnum.TAKE_PROFIT,
            OrderEntryTypeEnum.STOP_LOSS,
            OrderEntryTypeEnum.OCO,
            OrderEntryTypeEnum.TRAIL_STOP,
            OrderEntryTypeEnum.POSITION,
            OrderEntryTypeEnum.POSITION_CLOSE
        )
        val TEXTS = listOf(
            R.string.order_type_market,
            R.string.order_type_limit,
            R.string.order_type_stop,
            R.string.order_entry_type_take_profit,
            R.string.order_entry_type_stop_loss,
            R.string.order_entry_type_oco,
            R.string.order_type_trail_stop,
            R.string.order_entry_type_position,
            R.string.order_entry_type_position_close
        )
    }
}
