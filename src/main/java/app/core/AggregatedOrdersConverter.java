/*
 * A stateless singleton that ties the aggregated orders request and response transfer types to one
 * fixed type id, which getId returns on every call.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO;

/**
 * Request type of the aggregated (net) orders feed, shared through INSTANCE.
 */
public class AggregatedOrdersConverter implements RequestType<AggregatedOrdersRequestTO, AggregatedOrdersResponseTO> {
    public static final AggregatedOrdersConverter INSTANCE = new AggregatedOrdersConverter();

    @Override
    public int getId() {
        return 10;
    }
}
