/*
 * Sends DiffUtil's identity and content checks to the adapter's own areItemsSame and
 * areContentsSame.
 */
package com.fenvetro.dxmarket.client.ui.misc.recycler

import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

internal class ItemDiffCallback(private val adapter: SimpleRecyclerAdapter<Any, ViewBinding>) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = adapter.areItemsSame(oldItem, newItem)
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = adapter.areContentsSame(oldItem, newItem)
}
