/*
 * Item adapter whose view holder kind is fixed by the constructor's viewType rather than by the
 * per-item value RecyclerView passes in, so every row of one adapter uses the same layout and
 * holder.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.databinding.ChartTypeItemBinding
import com.taldalin.dx.databinding.CurrencyItemBinding
import com.taldalin.dx.databinding.ListItemBinding
import com.taldalin.dx.databinding.SelectorItemBinding

class ViewTypeAdapter<Item : ItemViewHolder.Item, VH : ItemViewHolder<Item>>(
    onItemClick: (Item) -> kotlin.Unit,
    private val viewType: Int
) : ItemAdapter<Item, VH>(onItemClick) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 gives a selector text holder, 1 a currency holder, 2 a label holder, 3 a value holder,
        // and any other number, negatives included, a chart type holder; 2 and 3 share one layout.
        return when (this.viewType) {
            0 -> {
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                val binding = SelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TextItemViewHolder(binding)
            }

            1 -> {
                val binding = CurrencyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CurrencyViewHolder(binding)
            }

            2 -> {
                val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LabelViewHolder(binding)
            }

            3 -> {
                val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ValueViewHolder(binding)
            }

            else -> {
                val binding = ChartTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ChartTypeViewHolder(binding)
            }
        }
    }

}
