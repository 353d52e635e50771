/*
 * A Consumer meant to be subscribed to the order content store's states. Each content state is
 * drawn whole from its own data, so the binder keeps nothing between calls.
 */
package app.core

import android.view.View
import android.widget.Button
import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView

/**
 * Renders the order content state: while loading the indication shows only when the overlay is
 * set; with content the indication hides, the card shows the order's rows and the cancel and
 * modify buttons show only for an editable order.
 */
class OrderStateBinder(
    private val indicationView: View,
    private val cancelOrderButton: Button,
    private val modifyOrderButton: Button,
    private val cardContentView: CardContentView
) : io.reactivex.functions.Consumer<OrderContentStore.OrderContentState> {

    override fun accept(state: OrderContentStore.OrderContentState) {
        // The overlay-loading state touches only the indication, so the buttons and the card keep
        // what the last content state set.
        when (state) {
            is OrderContentStore.OrderContentState.OverlayLoading -> indicationView.setVisible(state.isOverlaySet)
            is OrderContentStore.OrderContentState.SingleOrderContent -> show(state.isEditable, state.listOfCardContentState)
            is OrderContentStore.OrderContentState.OcoOrderContent -> show(state.isEditable, state.listOfCardContentState)
        }
    }

    /**
     * Single and OCO content share this path, and the indication is always hidden before the rows
     * are shown.
     */
    private fun show(editable: Boolean, rows: List<CardContentState>) {
        indicationView.hide()
        cancelOrderButton.setVisible(editable)
        modifyOrderButton.setVisible(editable)
        cardContentView.setCardContent(rows)
    }
}
