/*
 * A Java request type with no state, shared through a static final instance created when the class
 * loads.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO;

/**
 * Request type of the watchlist content feed, shared through INSTANCE.
 */
public class WatchlistWithContentConverter implements RequestType<WatchlistWithContentRequestTO, WatchlistWithContentResponseTO> {
    public static final WatchlistWithContentConverter INSTANCE = new WatchlistWithContentConverter();

    @Override
    public int getId() {
        // A fixed id, returned unchanged on every call.
        return 38;
    }
}
