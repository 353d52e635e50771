/*
 * Extension functions that append coloured text segments describing an order side, quantity, type
 * and expiration to a TextViewState.Builder.
 */
package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType

/**
 * Returns the builder so that calls can be chained; applyDetails returns nothing.
 */
fun TextViewState.Builder.applySide(side: OrderViewSide): TextViewState.Builder {
    when (side) {
        OrderViewSide.Sell ->
            addResource(R.string.sell_capital, R.color.tile_change_price_negative_text)

        OrderViewSide.Buy ->
            addResource(R.string.buy_capital, R.color.tile_change_price_positive_text)
    }
    return this
}

fun TextViewState.Builder.applyDetails(
    formattedQty: String,
    type: OrderViewType,
    expiration: OrderViewExpiration
) {
    // The segments go in a fixed order: quantity, space, order type, then expiration.
    addText(
        text = formattedQty,
        colorRes = R.color.tile_size_text
    )
    // The space segment is given -1 in place of a colour resource.
    addResource(R.string.space_symbol, -1)
    val orderTypeResource = when (type) {
        OrderViewType.STOP -> R.string.order_type_stop
        OrderViewType.LIMIT -> R.string.order_type_limit
        OrderViewType.MARKET -> R.string.order_type_market
        // UNDEFINED passes resource id 0 to addResource.
        OrderViewType.UNDEFINED -> 0
    }
    addResource(orderTypeResource, R.color.tile_order_duration_text)
    // Both branches add a segment, so the expiration slot is always present. It is empty when the
    // expiration is undefined.
    if (OrderViewExpiration.UNDEFINED == expiration) {
        addText("", R.color.tile_order_duration_text)
    } else {
        // The text is a comma and a space followed by the enum constant's name.
        addText(", ${expiration.name}", R.color.tile_order_duration_text)
    }
}
