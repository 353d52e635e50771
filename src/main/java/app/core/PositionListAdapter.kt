/*
 * Shows position groups, each an instrument symbol with its positions, in an expandable
 * RecyclerView, using separate layouts for group rows and child rows. setItems replaces the whole
 * list and redraws it. Stable ids come from maps keyed by symbol and position code, and these maps
 * outlive each replacement.
 */
package app.core

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup

import com.taldalin.dx.R
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager

class PositionListAdapter(
    val expandableItemManager: RecyclerViewExpandableItemManager,
    val onGroupClick: Function1<PositionViewHolder.ViewState, Unit>,
    val onChildClick: Function1<PositionListItemState, Unit>,
    val onChildLongClick: Function1<PositionListItemState, Unit>
) : PositionGroupAdapter<PositionViewHolder, PositionViewHolder2>() {

    init {
        // Stable ids let RecyclerView match rows across notifyDataSetChanged; getGroupId and
        // getChildId below supply them.
        setHasStableIds(true)
    }

    override fun onCheckCanExpandOrCollapseGroup(
        holder: PositionViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
        // Returning false stops the expandable item manager from expanding or collapsing a group
        // when its row is touched.
        return false
    }

    override fun getGroupCount(): Int = groups.size
    override fun getChildCount(groupPosition: Int): Int = groups[groupPosition].positions.size

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.net_position_list_child_item, parent, false)
        return PositionViewHolder2(view)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.net_position_list_item, parent, false)
        return PositionViewHolder(view)
    }

    /**
     * Ids are handed out in first-seen order and never removed. Symbols A then B get 0 and 1;
     * after setItems with B and C, B keeps 1 and C gets 2.
     */
    private val groupIds = HashMap<Any?, Long>()
    private val childIds = HashMap<Any?, Long>()

    /**
     * Each distinct instrument symbol is given its own id.
     */
    override fun getGroupId(groupPosition: Int): Long =
        groupIds.getOrPut(groups[groupPosition].instrumentSymbol) { groupIds.size.toLong() }

    // each distinct position code is given its own child id
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        childIds.getOrPut(groups[groupPosition].positions[childPosition].positionCode) { childIds.size.toLong() }

    fun setItems(items: List<PositionViewHolder.ViewState>) {
        groups.clear()
        groups.addAll(items)
        notifyDataSetChanged()
    }

    val groups: ArrayList<PositionViewHolder.ViewState> = ArrayList()
}
