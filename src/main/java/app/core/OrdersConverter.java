/*
 * A stateless request type that ties the orders request and response types to the fixed ID 5; the
 * shared INSTANCE spares callers from creating new objects.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;

/**
 * Request type of the orders feed, shared through INSTANCE.
 */
public class OrdersConverter implements RequestType<OrdersRequestTO, OrderResponseTO> {
    public static final OrdersConverter INSTANCE = new OrdersConverter();

    @Override
    public int getId() {
        return 5;
    }
}
