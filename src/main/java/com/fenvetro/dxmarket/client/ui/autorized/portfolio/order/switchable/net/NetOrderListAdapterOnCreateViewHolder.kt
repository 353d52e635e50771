package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.net

import app.core.NetOrderListAdapter

/**
 * Runs a full adapter refresh whenever it is invoked.
 */
class NetOrderListAdapterOnCreateViewHolder(
    private val adapter: NetOrderListAdapter
) : () -> Unit {

    override fun invoke() {
        adapter.notifyDataSetChanged()
    }

}
