/*
 * Binds one position row of a list from a PositionListItemState. It sets plain texts, a styled
 * stop loss and take profit line, styled side and P/L captions, and the side icon. Views are
 * looked up once in the constructor and reused on every bind.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState

class PositionViewHolder2(view: View) : BaseViewHolder(view) {
    /**
     * The non-null assertions make construction fail at once if the layout lacks any of these ids.
     */
    val symbolView: TextView = itemView.findViewById<TextView>(R.id.instrument_symbol)!!
    val slTpView: TextView = itemView.findViewById<TextView>(R.id.position_sl_tp_text)!!
    val averagePriceView: TextView = itemView.findViewById<TextView>(R.id.position_average_price)!!
    val sideView: TextView = itemView.findViewById<TextView>(R.id.position_side)!!
    val sizeView: TextView = itemView.findViewById<TextView>(R.id.position_size)!!
    val openPlView: TextView = itemView.findViewById<TextView>(R.id.position_open_pl)!!
    val sideIconView: ImageView = itemView.findViewById<ImageView>(R.id.position_side_icon)!!

    val closeButton: View = itemView.findViewById<View>(R.id.position_close_button)!!


    fun bind(state: PositionListItemState) {
        symbolView.text = state.instrumentSymbol
        averagePriceView.text = state.averagePrice
        closeButton.visibility = if (state.closeAvailable) View.VISIBLE else View.GONE

        // Collects coloured pieces for the SL/TP line. Spaces are added with -1 in place of a
        // colour resource.
        val builder = TextViewState.Builder()

        // Each part is added only when its value is non-null, so with both values null the line is
        // built empty.
        state.stopLossValue?.also { slVal ->
            builder.addResource(R.string.stop_loss_short, R.color.tile_label_text)
            builder.addResource(R.string.space_symbol, -1)
            builder.addText(slVal, R.color.tile_sl_text)

        }
        // The two leading spaces separate TP from an SL part before it. They are added even when
        // SL is absent, so a TP-only line starts with two spaces.
        state.takeProfitValue?.also { tpVal ->
            builder.addResource(R.string.space_symbol, -1)
            builder.addResource(R.string.space_symbol, -1)
            builder.addResource(R.string.take_profit_short, R.color.tile_label_text)
            builder.addResource(R.string.space_symbol, -1)
            builder.addText(tpVal, R.color.tile_tp_text)

        }

        slTpView.setStyledText(builder.build())

        sideView.setStyledText(state.positionSide.sideCaption())
        openPlView.setStyledText(state.positionOpenPL.pnlCaption())
        sizeView.text = state.positionSize
        // The icon is hidden only for IconState.None. The image is set only when iconStateToResId
        // gives a resource; otherwise the image left from an earlier bind of this reused holder
        // stays.
        sideIconView.visibility = if (state.iconState == IconState.None) View.GONE else View.VISIBLE
        state.iconState.iconStateToResId()?.also { resId ->
            sideIconView.setImageResource(resId)
        }
    }


}
