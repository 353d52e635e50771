/*
 * Has DiffUtil compare menu items only by equality, so any change counts as a new item.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu

import androidx.recyclerview.widget.DiffUtil
import app.core.MenuItem

class MenuItemDiffCallback : DiffUtil.ItemCallback<MenuItem>() {
    override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem) = oldItem == newItem
}
