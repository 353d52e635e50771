package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import kotlin.Unit

/**
 * Supplies the screen data of one watchlist and the action that deletes it.
 */
interface WatchlistDataProvider {
    val screenData: WatchlistScreenData

    val deleteAction: () -> Unit
}
