package app.core

import com.taldalin.dx.R
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import io.reactivex.functions.BiFunction

/**
 * Title block of an order's details, laid out like the position tile: the size with its colour,
 * long/short/neutral by the size's sign, the order price, and the order type in place of
 * profit/loss.
 */
internal class OrderTitleStateMapper(private val owner: ChangePriceState) :
    BiFunction<AccountTO, OrderTO, TitleContent> {

    override fun apply(account: AccountTO, order: OrderTO): TitleContent {
        val size = PriceFormatter.toOrder(order).size
        val sizeValue = TextViewState(listOf(TextViewState.Label.TextLabel(PriceFormatter.formatOrDash(size)) to owner.getChangeColor(size)))
        val sign = size.compareTo(DecimalValue(java.math.BigDecimal.ZERO))
        val direction = when {
            sign == 0 -> R.string.position_details_neutral
            sign > 0 -> R.string.position_details_long
            else -> R.string.position_details_short
        }
        val sizeTitle = TextViewState(listOf(TextViewState.Label.ResourceLabel(direction) to owner.getChangeColor(size)))
        val price = TradingFormatUtils.buildFormattedPrice(order.price, order.instrument.precision, FormattedPrice.Direction.Neutral)
        val type = TextViewState(listOf(TextViewState.Label.TextLabel(order.type.name) to -1))
        return TitleContent(
            sizeValue,
            sizeTitle,
            price,
            owner.resources.getString(R.string.position_details_fill_price),
            type,
            owner.resources.getString(R.string.order_type)
        )
    }
}
