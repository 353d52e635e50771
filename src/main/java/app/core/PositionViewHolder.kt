/*
 * Holds the views of one aggregated position row, looked up once when the holder is created. It
 * also defines the immutable state a row is bound from: symbol, count, child position states,
 * account and position codes, side, size, open profit and loss text, and icon.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

class PositionViewHolder(itemView: View): BaseViewHolder(itemView) {
    /**
     * The non-null assertions make construction throw if the layout lacks any of these ids.
     */
    val instrumentSymbolView: TextView = itemView.findViewById<TextView>(R.id.instrument_symbol)!!
    val positionsCountView: TextView = itemView.findViewById<TextView>(R.id.aggregated_positions_count)!!
    val expandButton: ImageView = itemView.findViewById<ImageView>(R.id.expand_collapse_btn)!!
    val positionSideView: TextView = itemView.findViewById<TextView>(R.id.position_side)!!
    val positionSizeView: TextView = itemView.findViewById<TextView>(R.id.position_size)!!
    val positionOpenPlView: TextView = itemView.findViewById<TextView>(R.id.position_open_pl)!!
    val positionSideIcon: ImageView = itemView.findViewById<ImageView>(R.id.position_side_icon)!!

    /**
     * As a data class, its equality covers every field, including the child positions list.
     */
    data class ViewState(
            val instrumentSymbol: String,
            val positionsCount: String,
            val positions: List<PositionListItemState>,
            val accountId: Int,
            val accountCode: String,
            val positionCode: String,
            val positionSide: ViewSide,
            val positionSize: String,
            val positionOpenPL: SideText,
            val iconState: IconState
    )
}
