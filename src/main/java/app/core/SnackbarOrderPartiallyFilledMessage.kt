/*
 * Turns a partially filled order event into a success snackbar message with a short title and a
 * longer detail text. Both texts are built once, when the message is created, from the event data
 * and string resources, and the properties hand back those same instances.
 */
package app.core

import android.content.res.Resources
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import java.text.DateFormat
import java.util.Date

data class SnackbarOrderPartiallyFilledMessage(
    private val eventData: PartiallyFilledEventData,
    private val resources: Resources
) : TextMessage() {

    override val type: DxSnackbar.SnackbarType = DxSnackbar.SnackbarType.SUCCESS

    /**
     * The short text is only the fixed partially filled string.
     */
    private val shortMessage = buildTextViewState {
        addText(label = resources.getString(R.string.order_partially_filled_event))
    }

    /**
     * Four lines: the event time as milliseconds formatted with the default date-time format;
     * order id, symbol, side, quantity and order type separated by spaces; the filled quantity, an
     * at-sign and the filled price; the remaining quantity and price in the same way. Quantities
     * and prices go through formatOrDash.
     */
    private val longMessage = buildTextViewState {
        addText(
            label = StringBuilder()
                .append(DateFormat.getDateTimeInstance().format(Date(eventData.time)))
                .append(resources.getString(R.string.new_line_symbol))

                .append(resources.getString(R.string.event_message_order_id))
                .append(resources.getString(R.string.space_symbol))
                .append(eventData.orderId)

                .append(resources.getString(R.string.space_symbol))
                .append(eventData.symbol)

                .append(resources.getString(R.string.space_symbol))
                .append(eventData.side)

                .append(resources.getString(R.string.space_symbol))
                .append(eventData.quantity.formatOrDash())

                .append(resources.getString(R.string.space_symbol))
                .append(eventData.orderType)
                .append(resources.getString(R.string.new_line_symbol))

                .append(resources.getString(R.string.event_message_filled))
                .append(resources.getString(R.string.space_symbol))
                .append(eventData.filledQuantity.formatOrDash())
                .append(resources.getString(R.string.at_sign))
                .append(eventData.filledPrice.formatOrDash())
                .append(resources.getString(R.string.new_line_symbol))

                .append(resources.getString(R.string.event_message_remaining))
                .append(resources.getString(R.string.space_symbol))
                .append(eventData.remainingQuantity.formatOrDash())
                .append(resources.getString(R.string.at_sign))
                .append(eventData.remainingPrice.formatOrDash())
        )
    }

    /**
     * The snackbar's main text is the short form.
     */
    override val text: TextViewState get() = shortMessage

    /**
     * The detailed text is offered as the action text.
     */
    override val action: TextViewState get() = longMessage
}
