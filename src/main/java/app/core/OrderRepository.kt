/*
 * Declares watchlist operations, namely update, create, delete, rename and duplicate, each as a
 * Single yielding an ActionResult; update carries a list of strings, the others a nullable
 * WatchlistDescriptionData.
 */
package app.core

import io.reactivex.Single

interface OrderRepository {

    fun updateWatchlist(descriptor: WatchlistWithInstruments2): Single<ActionResult<List<String>>>

    fun createWatchlist(descriptor: WatchlistWithInstruments2): Single<ActionResult<WatchlistDescriptionData?>>

    fun deleteWatchlist(item: WatchlistDescriptionData): Single<ActionResult<WatchlistDescriptionData?>>

    fun renameWatchlist(
        description: WatchlistDescriptionData,
        newName: String
    ): Single<ActionResult<WatchlistDescriptionData?>>

    fun duplicateWatchlist(
        item: WatchlistWithInstruments2,
        newName: String
    ): Single<ActionResult<WatchlistDescriptionData?>>
}
