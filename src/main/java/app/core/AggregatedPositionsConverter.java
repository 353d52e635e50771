/*
 * A stateless singleton that ties the aggregated positions request and response transfer types to
 * one fixed type id, like the aggregated orders type but with an id of its own.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;

/**
 * Request type of the aggregated (net) positions feed, shared through INSTANCE.
 */
public class AggregatedPositionsConverter implements RequestType<AggregatedPositionsRequestTO, AggregatedPositionsResponseTO> {
    public static final AggregatedPositionsConverter INSTANCE = new AggregatedPositionsConverter();

    @Override
    public int getId() {
        return 9;
    }
}
