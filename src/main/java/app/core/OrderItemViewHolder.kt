/*
 * Fills one order row from an OrderListItemContent: the side icon, a formatted title and
 * description, the price, and a styled line of stop-loss and take-profit prices. Every view is
 * looked up once at construction and may be absent from the layout, in which case bind skips that
 * part.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.taldalin.dx.R

class OrderItemViewHolder(
    view: View,
    private val descriptionFormat: OrderDescriptionFormat,
    private val titleFormat: RequestFactory
) : BaseViewHolder(view) {

    /**
     * Nullable lookups: a layout without one of these ids just leaves that part of bind untouched.
     */
    private val sideIcon: ImageView? = view.findViewById<ImageView?>(R.id.side_icon)
    private val titleView: TextView? = view.findViewById<TextView?>(R.id.title)
    private val descriptionView: TextView? = view.findViewById<TextView?>(R.id.description)
    private val orderPriceView = view.findViewById<TextView?>(R.id.order_price)
    private val attachPriceView = view.findViewById<TextView?>(R.id.attach_price)

    fun bind(state: OrderListItemContent) {
        val iconResId = state.iconState.iconStateToResId()
        // The icon is replaced only when the state maps to a resource id; otherwise the image
        // already on the recycled view stays.
        iconResId?.let { sideIcon?.setImageResource(it) }

        titleView?.setStyledText(titleFormat.create(state))
        descriptionView?.setStyledText(descriptionFormat.create(state))

        orderPriceView?.text = state.price
        // With both prices the line reads the stop-loss label, a space, the SL price, two spaces,
        // the take-profit label, a space, the TP price; with neither price it is built empty.
        attachPriceView?.setStyledText(
            buildTextViewState {
                if (state.slPrice != null) {
                    val slPrice = state.slPrice
                    addResource(R.string.stop_loss_short, R.color.tile_label_text)
                    addResource(R.string.space_symbol)
                    addText(slPrice, R.color.tile_sl_text)
                }
                if (state.tpPrice != null) {
                    val tpPrice = state.tpPrice
                    addResource(R.string.space_symbol)
                    addResource(R.string.space_symbol)
                    addResource(R.string.take_profit_short, R.color.tile_label_text)
                    addResource(R.string.space_symbol)
                    addText(tpPrice, R.color.tile_tp_text)
                }
            }
        )
    }
}
