/*
 * Holds a card binding and the selection and context menu callbacks for one watchlist row; it
 * binds nothing itself.
 */
package app.core

import kotlin.Unit
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class WatchlistScreenViewHolder(
    val binding: CardItemBinding,
    val onWatchlistSelected: Function1<WatchlistScreenData, Unit>,
    val onContextMenuClick: Function1<WatchlistScreenData, Unit>,
) : RecyclerView.ViewHolder(binding.root) {
}
