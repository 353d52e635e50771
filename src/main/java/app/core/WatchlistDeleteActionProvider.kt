/*
 * A stateless singleton that ties the delete request and response types to one fixed numeric id.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO

/**
 * Request type for deleting a watchlist.
 */
object WatchlistDeleteActionProvider : RequestType<WatchlistDeleteRequestTO, WatchlistDeleteResponseTO> {
    override fun getId(): Int = 39
}
