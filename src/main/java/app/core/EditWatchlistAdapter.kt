/*
 * Backs a drag-to-reorder list of watchlist instruments, where each row shows a symbol and a
 * toggle that marks it for removal. The adapter keeps its own items list and changes it when a
 * drag moves a row, then reports the move and each toggle change to the two constructor callbacks.
 * When a drag starts or finishes, every row is rebound so its background can follow the holder's
 * drag state. The attached RecyclerView is held in a field only while the adapter is attached.
 */
package app.core

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import com.taldalin.dx.databinding.EditWatchlistItemBinding
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange

class EditWatchlistAdapter(val onItemMoved: (fromPosition: Int, toPosition: Int) -> Unit,
                           val onItemChecked: (Int, Boolean) -> Unit):
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), DraggableItemAdapter<RecyclerView.ViewHolder> {
    @JvmField
    val items = ArrayList<EditWatchlistItemState>()
    @JvmField
    var recyclerView: RecyclerView? = null

    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids come from the symbol's hash, so two items with the same symbol, or with colliding
     * hashes, share an id.
     */
    override fun getItemId(position: Int): Long {
        return items[position].instrumentSymbol.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        // The list is reordered before the callback runs, so the callback already sees the new
        // order; moving 0 to 2 in [A, B, C] gives [B, C, A].
        val removed = items.removeAt(fromPosition)
        items.add(toPosition, removed)
        onItemMoved(fromPosition, toPosition)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type fails this cast with a ClassCastException.
        holder as SelectionPanel
        val item = items[position]
        val binding = holder.binding
        binding.apply {
            instrumentSymbol.text = item.instrumentSymbol
            deleteInstrumentButton.run {
                // The listener is cleared first so that setting the bound state on a reused row
                // does not report a change to the callback.
                setOnCheckedChangeListener(null)
                isChecked = item.markedToRemove
                setOnCheckedChangeListener(CheckChangeListener(holder, position))
            }

            // with the highest flag bit set, bit 2 of the drag state picks the row background
            val flags = holder.dragStateFlags
            if ((flags and Int.MIN_VALUE) != 0) {
                holder.itemView.setBackgroundResource(
                        if ((flags and 2) != 0) R.color.list_pressed_bg else R.color.list_default_bg)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectionPanel(
                EditWatchlistItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false),
                { position, isChecked -> onItemChecked(position, isChecked) })
    }

    override fun onItemDragStarted(position: Int) {
        // Rebinding every row lets onBindViewHolder refresh the backgrounds from the new drag
        // state.
        notifyDataSetChanged()
    }

    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onGetItemDraggableRange(holder: RecyclerView.ViewHolder, position: Int): ItemDraggableRange? {
        holder as SelectionPanel
        return null
    }

    override fun onCheckCanDrop(draggingPosition: Int, dropPosition: Int): Boolean = true

    override fun onCheckCanStartDrag(holder: RecyclerView.ViewHolder, position: Int, x: Int, y: Int): Boolean {
        holder as SelectionPanel
        val container = holder.binding.container
        // point relative to the container, translation included
        val localX = x - (container.left + (container.translationX + 0.5f).toInt())
        val localY = y - (container.top + (container.translationY + 0.5f).toInt())
        val offsetX = (container.translationX + 0.5f).toInt()
        val offsetY = (container.translationY + 0.5f).toInt()
        // Example: with left 10 and translationX 4.6, the offset rounds to 5, so a touch at x 20
        // gives localX 5; a touch on either edge counts as inside.
        return localX in 0..container.width &&
                localY in 0..container.height
    }

}
