package app.core

import androidx.core.view.isVisible
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetAdapter

/**
 * The financing branch of StateConsumer (its kind 9), split out so the financing widget builds
 * without the other screens StateConsumer reaches: lays the rows out side by side or one under the
 * other, as the state's limit says, and submits them.
 */
class FinancingStateConsumer(private val target: FinancingWidget) : Consumer2<ShortLongSource.State> {

    override fun accept(value: ShortLongSource.State) {
        val mode = value.getLimitState()
        with(target.binding) {
            groupHorizontal.isVisible = mode == TradingHoursOrientation.Horizontal
            groupVertical.isVisible = mode == TradingHoursOrientation.Vertical
            val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            // Horizontal mode uses a 16 dp left margin with no top margin, and vertical
            // mode the reverse with 14 dp.
            if (mode == TradingHoursOrientation.Horizontal) {
                params.topMargin = 0
                params.leftMargin = target.toPixels(16)
            } else if (mode == TradingHoursOrientation.Vertical) {
                params.topMargin = target.toPixels(14)
                params.leftMargin = 0
            }
            // Assigning the params back is what applies the changed margins to the view.
            recyclerView.layoutParams = params
            recyclerView.layoutManager = LinearLayoutManager(target.requireContext(), mode.toSortIndex, false)
            val rv = recyclerView
            // Decorations are removed from index 0 until none remain, so repeated states
            // do not stack spacing.
            while (rv.itemDecorationCount > 0)
                rv.removeItemDecorationAt(0)

            if (mode == TradingHoursOrientation.Horizontal) {
                val start = target.toPixels(8)
                rv.addItemDecoration(SpacingItemDecoration(start, orientation = 0))
            } else if (mode == TradingHoursOrientation.Vertical) {
                val top = target.toPixels(14)
                val bottom = target.toPixels(4)
                rv.addItemDecoration(SpacingItemDecoration(top, 0, bottom, 1))
            }

            // Each item carries the mode so that rows can lay themselves out for the
            // current orientation.
            target.adapter.differ.submitList(value.dataShortLong.map { FinancingWidgetAdapter.Item(it, mode) })
        }
    }
}
