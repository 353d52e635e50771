/*
 * Base RecyclerView adapter that binds entries of its data list to ItemViewHolder rows and
 * attaches a click listener to each row. Subclasses create the holders.
 */
package app.core

import kotlin.Unit
import androidx.recyclerview.widget.RecyclerView

abstract  class ItemAdapter<Item : ItemViewHolder.Item, VH: ItemViewHolder<Item>>(val onItemClick: Function1<Item, Unit>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data = ArrayList<Item>()

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is unchecked, so every holder passed in must be an ItemViewHolder for Item.
        val itemHolder = holder as ItemViewHolder<Item>
        val item = data[position]

        itemHolder.bind(item)
        itemHolder.itemView.setOnClickListener(ItemClickListener(this, position))
    }
}
