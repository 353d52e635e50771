/*
 * Flips the item's expanded flag, then builds and invokes a new
 * NetOrderListAdapterOnCreateViewHolder for the adapter.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.net.NetOrderListAdapterOnCreateViewHolder

/**
 * A tap on a group header of the net order list opens or folds that group.
 */
class ToggleListener(private val adapter: NetOrderListAdapter) {

    fun onGroupClick(item: NetOrderListItemState) {
        // Flipped before the adapter call, so that call sees the new state.
        item.expanded = !item.expanded
        NetOrderListAdapterOnCreateViewHolder(adapter).invoke()
    }
}
