/*
 * Ties the position close-by request and response transfer types to request type id 19, and offers
 * one shared INSTANCE.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;

public class PositionCloseByOperation implements RequestType<PositionCloseByRequestTO, PositionCloseByResponseTO> {
    public static final PositionCloseByOperation INSTANCE = new PositionCloseByOperation();

    @Override
    public int getId() {
        return 19;
    }
}
