/*
 * A stateless singleton that ties the rename request and response types to one fixed numeric id.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO

/**
 * Request type for renaming a watchlist.
 */
object WatchlistRenameActionProvider : RequestType<WatchlistRenameRequestTO, WatchlistRenameResponseTO> {
    override fun getId(): Int = 38
}
