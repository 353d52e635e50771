package app.core

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R

/**
 * The single position list's rows (InstrumentListAdapter's position mode): a tap on a row opens
 * the position, its close button asks to close it. Each new list replaces the old one whole.
 */
class PositionRowsAdapter(
    val onPositionClick: Function1<PositionListItemState, Unit>,
    val onCloseClick: Function1<PositionListItemState, Unit>
) : RecyclerView.Adapter<PositionViewHolder2>() {

    val items = ArrayList<PositionListItemState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder2 =
        PositionViewHolder2(
            LayoutInflater.from(parent.context).inflate(R.layout.position_list_item, parent, false)
        )

    override fun onBindViewHolder(holder: PositionViewHolder2, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.itemView.setOnClickListener { onPositionClick(item) }
        holder.closeButton.setOnClickListener { onCloseClick(item) }
    }

    fun setItems(data: List<PositionListItemState>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
