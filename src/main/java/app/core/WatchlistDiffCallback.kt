/*
 * Tells AsyncListDiffer how to compare watchlists. A matching id means the same row, and full
 * equality decides whether that row needs rebinding.
 */
package app.core

import androidx.recyclerview.widget.DiffUtil
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class WatchlistDiffCallback : DiffUtil.ItemCallback<WatchlistScreenData>() {
    override fun areItemsTheSame(
        oldItem: WatchlistScreenData,
        newItem: WatchlistScreenData
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: WatchlistScreenData,
        newItem: WatchlistScreenData
    ): Boolean =
        oldItem == newItem
}
