/*
 * One RecyclerView adapter serves two lists, chosen by the mode fixed at construction: mode 0
 * shows search instruments with a check box, and any other mode shows positions with a close
 * button. items is untyped and cast on bind, so setItems must receive SearchInstrumentItemState
 * rows in mode 0 and PositionListItemState rows otherwise, or binding throws ClassCastException.
 * Click listeners are created per bind from the adapter and the bound position.
 */
package app.core

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import com.taldalin.dx.databinding.ItemSearchInstrumentBinding
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.SearchInstrumentVH

/**
 * The primary constructor is private. Callers pick a mode through the two typed secondary
 * constructors, which keep both callbacks matched to that mode's item type.
 */
class InstrumentListAdapter private constructor(
    val mode: Int,
    val onItemClick: Function1<*, Unit>,
    val onSecondaryAction: Any
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the current rows for either mode. setItems replaces it as a whole, and bind indexes it
     * by adapter position.
     */
    val items = ArrayList<Any>()

    /**
     * Position mode (1). The second callback, the close button's, is the secondary action.
     */
    constructor(
        onItemClick: Function1<PositionListItemState, Unit>,
        onClosePosition: Function1<PositionListItemState, Unit>
    ) : this(mode = 1, onItemClick = onItemClick, onSecondaryAction = onClosePosition)

    /**
     * Search mode (0). Here the secondary action, the check box's, takes an Int and a Boolean.
     */
    constructor(
        onItemClick: Function1<SearchInstrumentItemState, Unit>,
        onCheckedChange: Function2<Int, Boolean, Unit>
    ) : this(mode = 0, onItemClick = onItemClick, onSecondaryAction = onCheckedChange)

    /**
     * viewType is ignored: mode alone picks the holder, so every row in one adapter uses the same
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the view itself. The parent is
                // passed only so the layout params resolve.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_search_instrument, parent, false)
                SearchInstrumentVH(ItemSearchInstrumentBinding.bind(view))
            }

            else -> PositionViewHolder2(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.position_list_item, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val instrumentViewHolder = holder as SearchInstrumentVH
                val item = items[position] as SearchInstrumentItemState
                with(instrumentViewHolder.binding) {
                    val highlightColor =
                        ContextCompat.getColor(root.context, R.color.list_highlighted_text)
                    // The symbol and the description use the same highlight parts and colour and
                    // differ only in the final flag passed to highlight.
                    instrumentSymbol.text = instrumentViewHolder.highlight(
                        item.instrumentSymbol,
                        item.highlightParts,
                        highlightColor,
                        true,
                    )
                    description.text = instrumentViewHolder.highlight(
                        item.instrumentDescription,
                        item.highlightParts,
                        highlightColor,
                        false,
                    )
                    alreadyInList.setVisible(item.alreadyInList)
                    checkboxInstrument.setVisible(item.canCheckInstrument)
                }
                // Listeners are installed on every bind, which replaces those left on a recycled
                // holder. Each one captures the position being bound.
                instrumentViewHolder.binding.root.setOnClickListener(
                    ItemClickListener(
                        this, position,
                    ),
                )
                instrumentViewHolder.binding.checkboxInstrument.setOnCheckedChangeListener(
                    CheckedChangeListener(
                        this, position,
                    ),
                )
            }

            else -> {
                val positionHolder = holder as PositionViewHolder2
                val item = items[position] as PositionListItemState
                positionHolder.bind(item)
                // The row and the close button get PositionClickListener instances that differ
                // only in the last argument: 0 for the row, 1 for the button.
                positionHolder.itemView.setOnClickListener(PositionClickListener(this, position, 0))

                // The safe call leaves the close button unwired when the inflated layout has no
                // view with that id.
                positionHolder.itemView.findViewById<ImageButton>(R.id.position_close_button)
                    ?.setOnClickListener(PositionClickListener(this, position, 1))
            }
        }
    }

    /**
     * In either mode the list is cleared and refilled from data, and notifyDataSetChanged rebinds
     * every row. An empty list empties the view.
     */
    fun setItems(data: List<Any>) {
        when (mode) {
            0 -> {
                this.items.clear()
                this.items.addAll(data)
                notifyDataSetChanged()
            }

            else -> {
                this.items.clear()
                this.items.addAll(data)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Counts the rows the same way in both modes.
     */
    override fun getItemCount(): Int = when (mode) {
        0 -> items.size
        else -> items.size
    }
}
