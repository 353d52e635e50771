package com.fenvetro.dxmarket.client.ui.autorized.menu

import androidx.recyclerview.widget.DiffUtil
import core.MenuEntry

class MenuItemDiffCallback : DiffUtil.ItemCallback<MenuEntry>() {
    /**
     * Equality is used for identity as well as contents, so any changed field makes an entry count
     * as a different item.
     */
    override fun areItemsTheSame(oldItem: MenuEntry, newItem: MenuEntry) = oldItem == newItem

    override fun areContentsTheSame(oldItem: MenuEntry, newItem: MenuEntry) = oldItem == newItem
}
