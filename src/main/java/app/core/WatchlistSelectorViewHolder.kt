package app.core

import kotlin.Unit
import androidx.recyclerview.widget.RecyclerView

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

/**
 * Only the binding and the selection callback are held; no listeners are set here.
 */
public class WatchlistSelectorViewHolder(
  public val binding: ConstraintBinding,
  public val onSelectActiveWatchlistClick: Function1<WatchlistScreenData?, Unit>
) : RecyclerView.ViewHolder(binding.root)
