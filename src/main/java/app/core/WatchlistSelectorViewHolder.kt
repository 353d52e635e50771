package app.core

import kotlin.Unit
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.databinding.PrivateWatchlistsItemBinding

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * Carries a private-watchlist row binding and a selection callback for the adapter to use; the
 * holder itself contains no logic.
 */
public class WatchlistSelectorViewHolder(
  public val binding: PrivateWatchlistsItemBinding,
  public val onSelectActiveWatchlistClick: Function1<WatchlistScreenData, Unit>
) : RecyclerView.ViewHolder(binding.root)
