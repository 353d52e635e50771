/*
 * Orders WatchlistScreenData items by the ranking of their id. A missing or null ranking sorts
 * first: with rankings {a: 2, b: null}, b comes before a.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class WatchlistComparator2<T>(
    private val rankings: Map<Any, Int?>
) : Comparator<Any> {

    /**
     * Both arguments must be WatchlistScreenData, or the cast throws ClassCastException.
     */
    override fun compare(o1: Any, o2: Any) =
        compareValues(
            rankings[(o1 as WatchlistScreenData).id],
            rankings[(o2 as WatchlistScreenData).id]
        )
}
