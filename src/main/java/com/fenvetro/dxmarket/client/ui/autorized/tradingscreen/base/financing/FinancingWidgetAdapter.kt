/*
 * Lays out aggregated financing rows in a list and picks a vertical or horizontal row layout for
 * each item from its orientation. The AsyncListDiffer holds the current list that the count, the
 * view type and the binding all read. ItemDiffCallback decides how a new list is matched against
 * it. Horizontal rows are sized when they are created so that all rows share the parent's width.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import app.core.AggregatedFinancingItem
import app.core.DimensionUtils
import app.core.FinancingRowHolder
import app.core.HorizontalFinancingItemBinding
import app.core.PriceItemViewHolder
import app.core.TradingHoursOrientation
import app.core.VerticalFinancingItemBinding
import app.core.formatDayRange

class FinancingWidgetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first use and bound to this adapter, which it notifies of changes after diffing a
     * new list against currentList.
     */
    val differ by lazy { AsyncListDiffer(this, ItemDiffCallback()) }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        return differ.currentList[position].orientation.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = (holder as FinancingRowHolder)
        val data = differ.currentList[position].data
        val context = itemHolder.itemView.context

        itemHolder.labelView.text = data.dayOfWeekRange.formatDayRange(
                context,
                R.string.financing_widget_aggregated_by_day_with_comma,
                R.string.financing_widget_aggregated_by_day_with_dash,
                3)

        // The short value goes to the main value and sign views and the long value to the detail
        // and hint views, both formatted with the same financing mode.
        itemHolder.bindValue(
                itemHolder.valueView,
                itemHolder.signView,
                data.shortValue,
                data.financingMode)
        itemHolder.bindValue(
                itemHolder.detailView,
                itemHolder.hintView,
                data.longValue,
                data.financingMode)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 1 inflates the vertical row layout, and every other type gets the horizontal one.
        return when (viewType) {
            1 -> {
                val binding = VerticalFinancingItemBinding.bind(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.widget_financing_vertical_item, parent, false))
                PriceItemViewHolder(binding)
            }
            else -> {
                val binding = HorizontalFinancingItemBinding.bind(
                        LayoutInflater.from(parent.context)
                                .inflate(R.layout.widget_financing_horizontal_item, parent, false))

                // Share the parent width evenly between the items, leaving 8dp gaps between them
                val size = differ.currentList.size
                // Example: with 3 items and 8dp at 20px, the margin is 40, and a 1000px parent
                // leaves 960, so each row is 320px wide. The width is fixed from the list size at
                // the time the row is created.
                val margin = (size - 1) * DimensionUtils.dpToPx(8f, parent.resources)
                val todoGoodName = parent.measuredWidth - margin
                val layoutParams = binding.root.layoutParams
                layoutParams.width = todoGoodName / size
                binding.root.layoutParams = layoutParams

                PriceItemViewHolder(binding)
            }
        }
    }

    data class Item(
            val data: AggregatedFinancingItem,
            val orientation: TradingHoursOrientation
    )

}
