/*
 * Binds a text label list row, copying the item's text and selected flag onto the label view.
 */
package app.core

import com.taldalin.dx.databinding.ListItemBinding

class LabelViewHolder(val binding: ListItemBinding) : ItemViewHolder<ItemViewHolder.Item>(binding.root) {
    class LabelItem(selected: Boolean, val text: String) : ItemViewHolder.Item(selected)


    override fun bind(item: ItemViewHolder.Item) {
        /**
         * Any other item type fails here with a ClassCastException.
         */
        val labelItem = item as LabelItem
        super.bind(labelItem)
        binding.label.text = labelItem.text
        binding.label.isSelected = labelItem.selected
    }
}
