/*
 * Shows order groups in a RecyclerView, one view holder per group, and keeps each group's expanded
 * flag across list updates and bulk toggles. The expansion state lives on the item objects
 * themselves, so setItems and setExpanded change those objects and then redraw the whole list.
 */
package app.core

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.databinding.NetOrderSingleItemBinding

class NetOrderListAdapter(
    private val onItemClicked: (OrderBatch) -> Unit,
    private val onCloseClicked: (OrderBatch) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<NetOrderListItemState> = ArrayList()

    init {
        // This must run before an observer is registered, because RecyclerView rejects the change
        // afterwards.
        setHasStableIds(true)
    }

    /**
     * Shows the new groups; a group that was open before stays open.
     */
    fun setItems(newItems: List<NetOrderListItemState>) {
        // Open groups are matched by code, so an item whose code reappears in newItems is
        // reopened.
        val open = items.filter { it.expanded }.map { it.code }.toSet()
        newItems.forEach { if (it.code in open) it.expanded = true }
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Opens or folds every group at once.
     */
    fun setExpanded(expanded: Boolean) {
        items.forEach { it.expanded = expanded }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
    override fun getItemId(position: Int): Long {
        // Ids come from the code's hash, so equal codes give equal ids.
        return items[position].code.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val toggleListener = ToggleListener(this)
        return OrderGroupViewHolder(
            NetOrderSingleItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ),
            toggleListener, onItemClicked, onCloseClicked
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderGroupViewHolder).bind(items[position])
    }
}
