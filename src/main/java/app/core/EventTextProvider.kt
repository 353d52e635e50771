/*
 * Builds order event texts from Android resources. The event title comes from a string chosen by
 * event type. The order text combines the order type's name with a code taken from the public
 * account list, which holds whatever accounts were last put there.
 */
package app.core

import android.content.res.Resources
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.taldalin.dx.R

/**
 * The texts of order events: the event's title by its type, and the order's type followed by the
 * code of its account when that account is among [accounts] (the events feed source replaces them
 * with the latest account list before each answer is mapped).
 */
class EventTextProvider(private val resources: Resources) : OrderEventFormatter {

    /**
     * Public and mutable so the feed source can replace its contents; formatOrder reads whatever
     * list it holds at the time of the call.
     */
    @JvmField
    val accounts: MutableList<AccountData> = ArrayList()

    /**
     * Each of the eight placed, filled, cancelled and rejected types, for plain and close-by
     * orders, has its own string; every other event type falls back to the generic order event
     * text.
     */
    override fun formatEventType(eventTypeEnum: EventTypeEnum): CharSequence = resources.getString(
        when (eventTypeEnum) {
            EventTypeEnum.PLACED_ORDER_EVENT -> R.string.events_order_placed
            EventTypeEnum.FILLED_ORDER_EVENT -> R.string.events_order_filled
            EventTypeEnum.CANCELLED_ORDER_EVENT -> R.string.events_order_cancelled
            EventTypeEnum.REJECTED_ORDER_EVENT -> R.string.events_order_rejected
            EventTypeEnum.PLACED_CLOSE_BY_ORDER_EVENT -> R.string.events_close_by_placed
            EventTypeEnum.FILLED_CLOSE_BY_ORDER_EVENT -> R.string.events_close_by_filled
            EventTypeEnum.CANCELLED_CLOSE_BY_ORDER_EVENT -> R.string.events_close_by_cancelled
            EventTypeEnum.REJECTED_CLOSE_BY_ORDER_EVENT -> R.string.events_close_by_rejected
            else -> R.string.events_order_event
        }
    )

    override fun formatOrder(orderTO: OrderTO): CharSequence {
        val type = TradingFormatUtils.getOrderTypeName(resources, orderTO)
        // Matches the account id inside the order's account key, and the first match wins.
        val account = accounts.find { it.id == orderTO.accountKey.accountId } ?: return type
        // For example, type name T and account code C give "T C", separated by one space.
        return "$type ${account.code}"
    }
}
