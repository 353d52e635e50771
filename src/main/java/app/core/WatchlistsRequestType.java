/*
 * Singleton request type that pairs the watchlists request and response transfer objects under id
 * 35.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO;

public class WatchlistsRequestType implements RequestType<WatchlistsRequestTO, WatchlistsResponseTO> {
    public static final WatchlistsRequestType INSTANCE = new WatchlistsRequestType();

    @Override
    public int getId() {
        return 35;
    }
}
