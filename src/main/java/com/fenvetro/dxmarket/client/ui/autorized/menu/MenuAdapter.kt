/*
 * Shows the menu as a RecyclerView list of text buttons and divider rows, and reports taps on
 * button rows through onItemClick. Lists passed to submitList are diffed off the main thread by an
 * AsyncListDiffer, and every other method reads its current list. getItemViewType returns a layout
 * resource id, which onCreateViewHolder then inflates directly, so the two methods must agree on
 * the same ids.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.core.MenuFragmentItemBinding
import app.core.MenuItem
import com.taldalin.dx.R
import java.util.Objects

class MenuAdapter(
    val onItemClick: (MenuItem) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Created on first use; it diffs each submitted list with MenuItemDiffCallback and sends the
     * resulting change notifications to this adapter.
     */
    private val differ by lazy {
        AsyncListDiffer(this, MenuItemDiffCallback())
    }

    fun submitList(items: List<MenuItem>) = differ.submitList(items)

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, so the three clickable kinds share one holder
        // type and Divider gets its own.
        return when (differ.currentList[position]) {
            is MenuItem.ExternalLink,
            MenuItem.News,
            MenuItem.TradeHistory,
            -> R.layout.menu_fragment_item
            MenuItem.Divider -> R.layout.menu_fragment_divider
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Divider rows are bound to DividerViewHolder and have nothing to fill in, so they return
        // here.
        if (holder !is ItemViewHolder) return

        val item = differ.currentList[position]
        when (item) {
            is MenuItem.TradeHistory -> {
                holder.binding.root.setText(R.string.trade_history_title)
                // Icons are cleared explicitly because holders are recycled: a button last used
                // for an ExternalLink would otherwise keep its trailing link icon.
                holder.binding.root.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            is MenuItem.News -> {
                holder.binding.root.setText(R.string.more_menu_news)
                holder.binding.root.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            is MenuItem.ExternalLink -> {
                holder.binding.root.text = item.name
                val icon = R.drawable.ic_external_link
                // Only external links get an icon, placed at the end (right) position of the
                // button.
                holder.binding.root.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }
            else -> error("Unknown item: $item")
        }

        // The listener is replaced on each bind so that it captures the item now at this position
        // rather than an earlier one.
        holder.binding.root.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.menu_fragment_item -> {
                val view = inflater.inflate(viewType, parent, false)
                // The cast on the next line assumes the menu_fragment_item layout's root is a
                // Button.
                Objects.requireNonNull(view, "rootView")
                ItemViewHolder(MenuFragmentItemBinding(view as Button))
            }
            R.layout.menu_fragment_divider -> {
                val view = inflater.inflate(viewType, parent, false)
                Objects.requireNonNull(view, "rootView")
                DividerViewHolder(view)
            }
            else -> error("Unknown viewType: $viewType")
        }
    }

    private class DividerViewHolder(view: View) : ViewHolder(view)

    private class ItemViewHolder(val binding: MenuFragmentItemBinding) : ViewHolder(binding.root)
}
