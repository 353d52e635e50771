/*
 * Binds a currency item's code and description into a list row, and marks both text views as
 * selected to match the item's selected flag.
 */
package app.core

import com.taldalin.dx.databinding.CurrencyItemBinding

class CurrencyViewHolder(val binding: CurrencyItemBinding) : ItemViewHolder<ItemViewHolder.Item>(binding.root) {

    override fun bind(item: ItemViewHolder.Item) {
        // The cast throws ClassCastException if any other Item type is bound to this holder.
        val viewHolder = item as CurrencyItem
        super.bind(viewHolder)

        binding.codeText.text = viewHolder.currencyCode
        binding.descriptionText.text = viewHolder.currencyDescription
        binding.codeText.isSelected = viewHolder.selected
        binding.descriptionText.isSelected = viewHolder.selected
    }

    class CurrencyItem(
        selected: Boolean,
        val currencyCode: String,
        val currencyDescription: String
    ) : ItemViewHolder.Item(selected)
}
