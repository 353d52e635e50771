/*
 * Binding sets the row view's selected state from the item. A subclass that overrides bind without
 * calling super loses that highlight.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a selector list: binding an item mirrors its selected flag on the row view.
 */
abstract class ItemViewHolder<in I : ItemViewHolder.Item>(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(item: I) {
        itemView.isSelected = item.selected
    }

    /**
     * An entry of a selector list; the selected one is shown highlighted.
     */
    open class Item(open val selected: Boolean)
}
