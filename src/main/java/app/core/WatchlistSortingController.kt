/*
 * Watchlist sorting: streams of sorting descriptors and the sort mode, plus calls to restore or
 * apply a descriptor list, set the sort order and clear the sorting.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor
import io.reactivex.Observable

interface WatchlistSortingController {

    val sortingDescriptorsUpdates: Observable<List<WatchlistSortingDescriptor>>

    val sortingDescriptors: Observable<List<WatchlistSortingDescriptor>>

    val sortModeState: Observable<Int>

    fun restoreSorting(sortingDescriptors: ListOfWatchlistSortingDescriptors)

    fun applySorting(sortingDescriptors: ListOfWatchlistSortingDescriptors)

    fun setSortOrder(sortMode: Int)

    fun clear()
}
