/*
 * Holds an ordered batch of watchlist sort descriptors as one Serializable value.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data

import java.io.Serializable

data class ListOfWatchlistSortingDescriptors(val list: List<WatchlistSortingDescriptor>) : Serializable
