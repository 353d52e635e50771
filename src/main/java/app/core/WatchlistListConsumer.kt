package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.functions.Consumer
import kotlin.Unit

/**
 * The watchlist list consumers of StateConsumer (its kinds 22 and 24), split out so the private and
 * public watchlists screens build without the hub's other kinds. The differ ignores a list that is
 * the same instance as its current one, so callers must pass a new list to trigger an update.
 */
class WatchlistListConsumer private constructor(
    private val submit: (List<WatchlistScreenData>) -> Unit
) : Consumer<List<WatchlistScreenData>> {

    constructor(adapter: WatchlistAdapter) : this({ adapter.differ.submitList(it) })

    constructor(adapter: WatchlistAdapter2) : this({ adapter.differ.submitList(it) })

    override fun accept(watchlists: List<WatchlistScreenData>) {
        submit(watchlists)
    }
}
