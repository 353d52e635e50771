/*
 * Binds a chart-type list item (line, bar or candle) to an icon and a label, and both views take
 * their selected state from the item. Each BarTypeItem subclass fixes its own drawable and string
 * resources, so only selection varies between instances.
 */
package app.core

import com.taldalin.dx.R
import com.taldalin.dx.databinding.ChartTypeItemBinding

class ChartTypeViewHolder(
    private val binding: ChartTypeItemBinding
) : ItemViewHolder<ItemViewHolder.Item>(binding.root) {

    override fun bind(item: ItemViewHolder.Item) {
        // The cast throws ClassCastException if an Item that is not a BarTypeItem reaches this
        // holder.
        val typeItem = item as BarTypeItem
        super.bind(typeItem)

        binding.image.setImageResource(typeItem.imageRes)
        binding.image.isSelected = item.selected
        binding.label.isSelected = item.selected
        binding.label.setText(typeItem.labelRes)
    }

    sealed class BarTypeItem(
        selected: Boolean,
        val imageRes: Int,
        val labelRes: Int
    ) : ItemViewHolder.Item(selected) {

        /**
         * Because selected is a data-class property, equality and copy take selection into
         * account.
         */
        data class Line(override val selected: Boolean = false) :
            BarTypeItem(selected, R.drawable.ic_line, R.string.line)

        data class Bar(override val selected: Boolean = false) :
            BarTypeItem(selected, R.drawable.ic_bars, R.string.bar)

        data class Candle(override val selected: Boolean = false) :
            BarTypeItem(selected, R.drawable.ic_candles, R.string.candle)
    }
}
