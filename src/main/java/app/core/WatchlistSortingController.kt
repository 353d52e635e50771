package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor

/**
 * sortModeState carries the mode set by setSortOrder. Restoring and applying both take the same
 * descriptor list type.
 */
interface WatchlistSortingController {

    val sortingDescriptorsUpdates: EventStream<List<WatchlistSortingDescriptor>>

    val sortingDescriptors: EventStream<List<WatchlistSortingDescriptor>>

    val sortModeState: EventStream<Int>

    fun restoreSorting(sortingDescriptors: ListOfWatchlistSortingDescriptors)

    fun applySorting(sortingDescriptors: ListOfWatchlistSortingDescriptors)

    fun setSortOrder(sortMode: Int)

    fun clear()
}
