package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import android.os.Parcelable
import androidx.annotation.Keep
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments
import kotlinx.parcelize.Parcelize

/**
 * Kept from shrinking because the mode is read back from the navigation arguments by its class.
 */
@Keep
sealed class EditMode : Parcelable {

    @Parcelize
    object Default : EditMode()

    @Parcelize
    data class Edit(
        val watchlist: WatchlistScreenData
    ) : EditMode()

    /**
     * The function-typed properties must survive parcelling for this state to be restored; only
     * watchlist and existingNames are plain data.
     */
    @Parcelize
    data class Rename(
        val watchlist: WatchlistScreenData,
        val onRename: (WatchlistScreenData, String) -> Unit,
        val existingNames: List<String>
    ) : EditMode()

    @Parcelize
    data class Create(
        val watchlist: WatchlistScreenData,
        val onClose: (WatchlistWithInstruments) -> Unit,
        val existingNames: List<String>
    ) : EditMode()
}
