/*
 * Request type that pairs the watchlist create request with its response, identified by message id
 * 37.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO;

public class WatchlistCreateMessage implements RequestType<WatchlistCreateRequestTO, WatchlistCreateResponseTO> {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final WatchlistCreateMessage INSTANCE = new WatchlistCreateMessage();

    @Override
    public int getId() {
        return 37;
    }
}
