/*
 * Tells the differ which financing rows match: rows with the same day-of-week range count as the
 * same item, and they are rebound only when the Item data class finds a change in data or
 * orientation.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<FinancingWidgetAdapter.Item>() {

    override fun areItemsTheSame(
            oldItem: FinancingWidgetAdapter.Item,
            newItem: FinancingWidgetAdapter.Item
    ): Boolean {
        return oldItem.data.dayOfWeekRange == newItem.data.dayOfWeekRange
    }

    override fun areContentsTheSame(
            oldItem: FinancingWidgetAdapter.Item,
            newItem: FinancingWidgetAdapter.Item
    ): Boolean {
        return oldItem == newItem
    }

}
