/*
 * Request type that pairs the watchlist update request with its response, identified by message id
 * 36.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO;

public class WatchlistUpdateMessage implements RequestType<WatchlistUpdateRequestTO, WatchlistUpdateResponseTO> {
    /**
     * Holds no state, so this one shared instance serves every caller.
     */
    public static final WatchlistUpdateMessage INSTANCE = new WatchlistUpdateMessage();

    @Override
    public int getId() {
        return 36;
    }
}
