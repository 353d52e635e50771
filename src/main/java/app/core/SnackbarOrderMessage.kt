/*
 * Builds a snackbar message for an order event: its severity, a headline taken from the event's
 * provided type text, and a detail line describing the order. All three are plain initialized
 * properties. They are computed once, with the given resources, when the message is constructed,
 * so later changes to the event data are not reflected.
 */
package app.core

import android.content.res.Resources
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import java.text.DateFormat
import java.util.Date

data class SnackbarOrderMessage(
    val eventData: OrderEventData,
    val resources: Resources
) : TextMessage() {

    /**
     * Severity is chosen by enum ordinal, not by constant, so ordinals 0, 1, 6 and 7 give an
     * error. Reordering the event type enum changes which events show as errors.
     */
    override val type: DxSnackbar.SnackbarType = when (eventData.eventType.ordinal) {
        0, 1, 6, 7 -> DxSnackbar.SnackbarType.ERROR
        else -> DxSnackbar.SnackbarType.SUCCESS
    }

    override val text: TextViewState =
        TextViewState(arrayListOf(Pair(TextViewState.Label.TextLabel(eventData.eventTypeProvided), -1)), null)

    /**
     * The detail text is built in a fixed order, with space_symbol between the parts: optional
     * symbol line, side word, absolute size, symbol, price, order type, date-time, order id, then
     * the optional close-by part.
     */
    override val action: TextViewState = StringBuilder().apply {
            val order = eventData.orderData
            val symbol = order.instrument
            // The symbol and a newline come first only when the instrument is not OrderInfo.EMPTY;
            // the symbol is appended again after the size in every case.
            if (symbol != OrderInfo.EMPTY) {
                append(symbol.symbol)
                append('\n')
            }
            // The side word depends on the sign of size: buy_capital for two of the sign cases and
            // sell_capital for the third.
            append(
                resources.getString(
                    PriceFormatter.selectBySign(
                        order.size,
                        R.string.buy_capital,
                        R.string.buy_capital,
                        R.string.sell_capital
                    )
                )
            )
            append(resources.getString(R.string.space_symbol))
            append(PriceFormatter.formatOrDash(PriceFormatter.absoluteValue(order.size)))
            append(resources.getString(R.string.space_symbol))
            append(order.instrument.symbol)
            append(resources.getString(R.string.space_symbol))
            append(
                PriceFormatter.formatOrDash(
                    order.price
                )
            )
            append(resources.getString(R.string.space_symbol))
            append(eventData.orderTypeProvided)
            append(resources.getString(R.string.space_symbol))
            // order.time is read as milliseconds since the epoch and formatted with the device's
            // default locale and time zone.
            append(
                DateFormat.getDateTimeInstance().format(Date(order.time))
            )
            append(resources.getString(R.string.space_symbol))
            append(resources.getString(R.string.order_id_notification, order.orderId))

            // The close-by part is added only when positionCode is non-empty.
            eventData.positionCode.takeIf { it.isNotEmpty() }?.let {
                append(resources.getString(R.string.space_symbol))
                append(resources.getString(R.string.event_close_by_position_prefix, it))
            }
    }.let { TextViewState(arrayListOf(Pair(TextViewState.Label.TextLabel(it), -1)), null) }
}
