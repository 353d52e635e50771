package app.core

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursAdapter
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget

/**
 * The trading-hours branch of StateConsumer (its kind 16), split out so the trading-hours widget
 * builds without the other screens StateConsumer reaches: lays the rows out in the state's
 * orientation and hides the widget while the market is closed.
 */
class TradingHoursStateConsumer(private val target: TradingHoursWidget) : Consumer2<TradingHoursState> {

    override fun accept(value: TradingHoursState) {
        with(target) {

            binding.apply {
                items.layoutManager = LinearLayoutManager(requireContext(), value.orientation.toSortIndex, false)
                val rv = items
                val hor = value.orientation
                // Same reset as in the financing widget: old decorations go first so that
                // only the one for the current orientation stays.
                while (rv.itemDecorationCount > 0)
                    rv.removeItemDecorationAt(0)
                if (hor == TradingHoursOrientation.Horizontal) {
                    val start = 32.toPx()
                    rv.addItemDecoration(SpacingItemDecoration(start, orientation = 0))
                } else if (hor == TradingHoursOrientation.Vertical) {
                    val top = 14.toPx()
                    val bottom = 4.toPx()
                    rv.addItemDecoration(SpacingItemDecoration(top, 0, bottom, 1))
                }
                // A closed market hides the whole widget, but the items are still
                // submitted so they are current when it shows again.
                root.isVisible = !value.isMarketClosed
                adapter.differ.submitList(value.items.map { TradingHoursAdapter.Item(it, value.orientation) })
            }
        }
    }
}
