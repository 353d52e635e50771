/*
 * Treats two rows as the same item when their day-of-week ranges match, and as unchanged content
 * only when the whole Item is equal under data class equality, so entry and orientation both
 * count.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import androidx.recyclerview.widget.DiffUtil

class TradingHoursItemDiffCallback : DiffUtil.ItemCallback<TradingHoursAdapter.Item>() {

    override fun areContentsTheSame(oldItem: TradingHoursAdapter.Item, newItem: TradingHoursAdapter.Item): Boolean =
        oldItem == newItem

    override fun areItemsTheSame(oldItem: TradingHoursAdapter.Item, newItem: TradingHoursAdapter.Item): Boolean =
        oldItem.data.dayOfWeekRange == newItem.data.dayOfWeekRange

}
