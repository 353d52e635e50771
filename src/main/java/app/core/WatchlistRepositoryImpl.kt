/*
 * Performs watchlist create, update, rename, delete and duplicate requests against the server.
 * Each method turns the app's watchlist data into a request object and sends it through an action
 * factory obtained for that call. It then passes the response through convertResponse to get an
 * ActionResult carrying app-side data. Duplication is a create under the new name, so it shares
 * create's request path and result.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.observeValueSingle
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateRequestTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO
import com.fenvetro.pipestone.api.util.StringListTO
import io.reactivex.Single

/**
 * Each performer is a supplier that is invoked on every request, so the repository holds no
 * ActionFactory between calls.
 */
open class WatchlistRepositoryImpl(
    val createPerformer: () -> ActionFactory<WatchlistCreateRequestTO, WatchlistCreateResponseTO>,
    val renamePerformer: () -> ActionFactory<WatchlistRenameRequestTO, WatchlistRenameResponseTO>,
    val deletePerformer: () -> ActionFactory<WatchlistDeleteRequestTO, WatchlistDeleteResponseTO>,
    val editPerformer: () -> ActionFactory<WatchlistUpdateRequestTO, WatchlistUpdateResponseTO>,
) : OrderRepository {
    /**
     * Sends the full instrument list for the watchlist. On success the lambda returns that same
     * input list and reads nothing from the response.
     */
    override fun updateWatchlist(data: WatchlistWithInstruments2): Single<ActionResult<List<String>>> {
        val updateWatchlistTo = WatchlistUpdateRequestTO(
            WatchlistWithContentTO(data.watchlistDescriptionData.toWatchlistTO(), StringListTO(data.instruments))
        )
        return editPerformer().observeValueSingle(updateWatchlistTo)
            .convertResponse {
                data.instruments
            }
    }

    /**
     * Creates a watchlist on the server from the given description and instruments; on success the
     * result carries the input description with the id the server gave the new watchlist.
     */
    override fun createWatchlist(data: WatchlistWithInstruments2): Single<ActionResult<WatchlistDescriptionData?>> {
        val createWatchlistTo = WatchlistCreateRequestTO(
            WatchlistWithContentTO(data.watchlistDescriptionData.toWatchlistTO(), StringListTO(data.instruments))
        )
        return createPerformer().observeValueSingle(createWatchlistTo)
            .convertResponse {
                data.watchlistDescriptionData.copy(id = it.watchlist.id)
            }
    }

    override fun deleteWatchlist(watchlist: WatchlistDescriptionData): Single<ActionResult<WatchlistDescriptionData?>> {
        val deleteWatchlistTo = WatchlistDeleteRequestTO(watchlist.toWatchlistTO())
        return deletePerformer().observeValueSingle(deleteWatchlistTo)
            .convertResponse(watchlist)
    }

    override fun renameWatchlist(watchlist: WatchlistDescriptionData, newWatchlistName: String): Single<ActionResult<WatchlistDescriptionData?>> {
        // The request carries the new name, but the value passed to convertResponse is the
        // original watchlist, still under its old name.
        val renameWatchlistTo = WatchlistRenameRequestTO(watchlist.copy(name = newWatchlistName).toWatchlistTO())
        return renamePerformer().observeValueSingle(renameWatchlistTo)
            .convertResponse(watchlist)
    }

    override fun duplicateWatchlist(
        data: WatchlistWithInstruments2,
        name: String
    ): Single<ActionResult<WatchlistDescriptionData?>> {
        // Only the name changes, so the source's id is still sent in the create request;
        // createWatchlist then puts the id from the response into the result.
        return createWatchlist(data.copy(watchlistDescriptionData = data.watchlistDescriptionData.copy(name = name)))
    }

    /**
     * Maps only id, name and editable into the server object.
     */
    private fun WatchlistDescriptionData.toWatchlistTO() = WatchlistTO(
        this.id, this.name, this.editable
    )
}
