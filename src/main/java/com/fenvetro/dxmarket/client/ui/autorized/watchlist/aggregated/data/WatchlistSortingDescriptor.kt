/*
 * Pairs a watchlist id with its sort position, serializable for transfer.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data

import java.io.Serializable

data class WatchlistSortingDescriptor(val id: Int, val sortPosition: Int) : Serializable
