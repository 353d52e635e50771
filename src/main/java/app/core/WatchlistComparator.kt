package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * Items whose id is missing from the map get a null priority, and compareValues sorts those
 * first.
 */
class WatchlistComparator<T>(
    val sortPriorityMap: Map<*, Int>
) : Comparator<WatchlistScreenData> {

    override fun compare(item1: WatchlistScreenData, item2: WatchlistScreenData): Int {
        val priority1 = sortPriorityMap[item1.id]
        val priority2 = sortPriorityMap[item2.id]

        return compareValues(priority1, priority2)
    }
}
