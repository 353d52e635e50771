/*
 * Turns an event type and an order into display text as CharSequences.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

public interface OrderEventFormatter {
    CharSequence formatEventType(EventTypeEnum eventTypeEnum);

    CharSequence formatOrder(OrderTO orderTO);
}
