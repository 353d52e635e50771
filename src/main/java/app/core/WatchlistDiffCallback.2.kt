/*
 * Tells the list differ that two watchlist entries are the same item when their ids match, and
 * that a matched item changed when equals reports a difference.
 */
package app.core

import androidx.recyclerview.widget.DiffUtil

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

public class WatchlistDiffCallback : DiffUtil.ItemCallback<WatchlistScreenData>() {
  public override fun areItemsTheSame(oldItem: WatchlistScreenData, newItem: WatchlistScreenData):
      Boolean = oldItem.id == newItem.id

  public override fun areContentsTheSame(oldItem: WatchlistScreenData, newItem: WatchlistScreenData):
      Boolean = oldItem.equals(newItem)
}
