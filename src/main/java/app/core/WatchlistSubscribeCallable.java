/*
 * When called, subscribes a content feed to one watchlist. After Kotlin null checks on the three
 * captured values, it sets the feed's key to a request built from the description's id, name and
 * editable flag, then logs the subscription.
 */
package app.core;

import android.util.Log;

import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelObservablesImpl;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO;

import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

public final class WatchlistSubscribeCallable implements Callable {
	public final PipestoneWatchlistModelObservablesImpl model;

	public final WatchlistDescriptionData description;

	public final AssemblerBase contentFeed;

	public WatchlistSubscribeCallable(PipestoneWatchlistModelObservablesImpl model, WatchlistDescriptionData description, AssemblerBase contentFeed) {
		this.model = model;
		this.description = description;
		this.contentFeed = contentFeed;
	}

	@Override
	public final Object call() {
		PipestoneWatchlistModelObservablesImpl model = this.model;
		WatchlistDescriptionData description = this.description;
		AssemblerBase contentFeed = this.contentFeed;
		Intrinsics.checkNotNullParameter(model, "this$0");
		Intrinsics.checkNotNullParameter(description, "$watchlistDescription");
		Intrinsics.checkNotNullParameter(contentFeed, "$watchlistContentFeed");
		contentFeed.setKey(new WatchlistWithContentRequestTO(new WatchlistTO(description.getId(), description.getName(), description.getEditable())));
		// Returns the int from Log.d, which is the number of bytes written to the log.
		return Log.d("DXM-WATCHLIST_MODEL", Intrinsics.stringPlus("Subscribe to watchlist: ", description));
	}
}
