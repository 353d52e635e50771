/*
 * Forwards taps on the expand button to the trade history toolbar.
 */
package app.core

import android.view.View

/**
 * The trade history toolbar's expand button: a tap hands on to the toolbar's toggle (expand every
 * row, or collapse them).
 */
class ExpandToggleListener(private val toolbar: TradeHistoryToolbar) : View.OnClickListener {
    /**
     * The clicked view itself is not used.
     */
    override fun onClick(v: View) = toolbar.toggle()
}
