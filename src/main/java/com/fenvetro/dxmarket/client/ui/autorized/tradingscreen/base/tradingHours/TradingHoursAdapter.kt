/*
 * Shows trading hours rows in a RecyclerView, keeping the list in an AsyncListDiffer that callers
 * feed through differ.submitList. Each Item's orientation gives its view type, and
 * onCreateViewHolder turns that into the vertical or horizontal row layout. Binding then fills the
 * holder's first view with the day range and its second view with either a market-closed label or
 * the joined hour values.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.core.HoursViewHolder
import app.core.TradingHoursBaseViewHolder
import app.core.TradingHoursEntry
import app.core.TradingHoursOrientation
import app.core.WidgetTradingHoursItemHorizontalBinding
import app.core.WidgetTradingHoursItemVerticalBinding
import app.core.formatDayRange
import com.taldalin.dx.R

class TradingHoursAdapter : RecyclerView.Adapter<TradingHoursBaseViewHolder>() {

    /**
     * Item count, view type and binding all read currentList, which stays empty until a list is
     * submitted, so the adapter shows nothing before that.
     */
    val differ by lazy { AsyncListDiffer(this, TradingHoursItemDiffCallback()) }

    data class Item(val data: TradingHoursEntry, val orientation: TradingHoursOrientation)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TradingHoursBaseViewHolder {
        // View type 1 uses the vertical item layout, any other the horizontal one
        return if (viewType == 1) {
            HoursViewHolder(WidgetTradingHoursItemVerticalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            HoursViewHolder(WidgetTradingHoursItemHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * An orientation whose viewType is 1 selects the vertical layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = differ.currentList[position].orientation.viewType

    override fun onBindViewHolder(holder: TradingHoursBaseViewHolder, position: Int) {
        val tradingHoursEntry = differ.currentList[position].data
        val context = holder.itemView.context

        holder.firstView.bindDaysText(tradingHoursEntry, holder.itemView.context)
        holder.secondView.bindHoursText(tradingHoursEntry, context)
    }

    private fun TextView.bindHoursText(tradingHoursEntry: TradingHoursEntry, context: Context) {
        // Both branches set the text color because holders are recycled, and a row reused after a
        // closed-market entry would otherwise keep the negative color.
        if (tradingHoursEntry.isMarketClosed) {
            setTextColor(context.getColor(R.color.tile_negative_text))
            text = context.getString(R.string.trading_hours_widget_market_closed)
        } else {
            setTextColor(context.getColor(R.color.tile_instrument_text))

            val sb: StringBuilder = StringBuilder()

            // For the values ["A", "B", "C"], A and B each pass through the not-last-value string
            // resource and C is appended as is. A single value is appended unchanged, and an empty
            // list leaves the text empty.
            tradingHoursEntry.value.forEachIndexed { index, valueToAdd ->
                sb.append(
                    if (index != tradingHoursEntry.value.lastIndex) {
                        context.getString(R.string.trading_hours_widget_not_last_value, valueToAdd)
                    } else valueToAdd
                )
            }

            text = sb.toString()
        }
    }

    private fun TextView.bindDaysText(tradingHoursItem: TradingHoursEntry, context: Context) {
        // The two format resources go to formatDayRange, which builds the displayed day range from
        // them.
        text = tradingHoursItem.dayOfWeekRange.formatDayRange(
            context,
            R.string.trading_hours_widget_aggregated_by_day_with_comma,
            R.string.trading_hours_widget_aggregated_by_day_with_dash
        )
    }
}
