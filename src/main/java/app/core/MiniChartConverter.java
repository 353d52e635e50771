/*
 * A request type that pairs mini chart requests with mini chart responses under id 3; INSTANCE is
 * a ready-made shared instance.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;

public class MiniChartConverter implements RequestType<MiniChartRequestTO, MiniChartResponseTO> {

    public static final MiniChartConverter INSTANCE = new MiniChartConverter();

    @Override
    public int getId() {
        return 3;
    }
}
