/*
 * Selector row holder that runs the base bind, then puts a TextItem's text and selected flag onto
 * the row's text view.
 */
package app.core

import com.taldalin.dx.databinding.SelectorItemBinding

class TextItemViewHolder: ItemViewHolder<ItemViewHolder.Item> {

    open class TextItem: ItemViewHolder.Item {
        val text: CharSequence

        constructor(text: CharSequence, selected: Boolean) :
                super(selected) {
            this.text = text
        }
    }

    val itemBinding: SelectorItemBinding

    constructor(binding: SelectorItemBinding) :
            super(binding.root) {
        itemBinding = binding
    }

    override fun bind(item: ItemViewHolder.Item) {
        // Only TextItem instances may be bound; any other item throws ClassCastException.
        val textItem: TextItem = item as TextItem
        super.bind(textItem)
        itemBinding.textView.text = textItem.text
        itemBinding.textView.isSelected = item.selected
    }


}
