package app.core

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import com.taldalin.dx.databinding.ItemSearchInstrumentBinding
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentVH

/**
 * The search rows of InstrumentListAdapter (its mode 0), split out so the search screen builds
 * without the position rows: each result shows its symbol and description with the matched text
 * highlighted, whether it is already in the list, and a check box where it can be added. A row
 * click reports the row; a check box change reports its position and new state.
 */
class SearchInstrumentAdapter(
    val onCloseClick: (SearchInstrumentItemState) -> Unit,
    val onPositionCallback: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<SearchInstrumentVH>() {

    val items = ArrayList<SearchInstrumentItemState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchInstrumentVH =
        SearchInstrumentVH(ItemSearchInstrumentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SearchInstrumentVH, position: Int) {
        val item = items[position]
        with(holder.binding) {
            val highlightColor = ContextCompat.getColor(root.context, R.color.list_highlighted_text)
            instrumentSymbol.text =
                holder.highlight(item.instrumentSymbol, item.highlightParts, highlightColor, true)
            description.text =
                holder.highlight(item.instrumentDescription, item.highlightParts, highlightColor, false)
            alreadyInList.setVisible(item.alreadyInList)
            checkboxInstrument.setVisible(item.canCheckInstrument)
            // Listeners are reassigned on every bind, so recycled holders report the current
            // position and not a stale one.
            root.setOnClickListener { onCloseClick(items[position]) }
            checkboxInstrument.setOnCheckedChangeListener { _, isChecked -> onPositionCallback(position, isChecked) }
        }
    }

    /**
     * Replaces the whole list and redraws everything; no diffing is done.
     */
    fun setItems(data: List<SearchInstrumentItemState>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
