/*
 * Shows watchlist rows in a RecyclerView, taking every row from an AsyncListDiffer's current list
 * so that updates are diffed by WatchlistDiffCallback. onCreateViewHolder inflates the row layout,
 * looks up each required child view and builds the binding and holder, while onBindViewHolder
 * fills in the name and active marker and wires clicks to the holder's callbacks. A drag reorder
 * arrives through onItemMoved, which submits a new list to the differ instead of changing the old
 * one. onViewRecycled removes the click listeners that binding attached.
 */
package app.core

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors

public class WatchlistAdapter2(
  public val onItemBound: Function1<WatchlistScreenViewHolder, Unit>,
  public val onSortingClick: Function1<ListOfWatchlistSortingDescriptors, Unit>,
  public val onContextMenuClick: Function1<WatchlistScreenData, Unit>,
  public val onWatchlistSelected: Function1<WatchlistScreenData, Unit>
) : RecyclerView.Adapter<WatchlistScreenViewHolder>(), ItemMoveListener {
  /**
   * Holds the only copy of the displayed list; reads go through getCurrentList and writes through
   * submitList.
   */
  public val differ: AsyncListDiffer<WatchlistScreenData>

  init {
    differ = AsyncListDiffer(this, WatchlistDiffCallback())
    differ.addListListener(WatchlistListListener(this))
  }

  /**
   * Swaps the two entries rather than shifting those between them: from 0 to 2 turns [A, B, C]
   * into [C, B, A]. For adjacent positions a swap and a move give the same result.
   */
  public override fun onItemMoved(fromPosition: Int, toPosition: Int) {
    // The differ's current list is read-only, and submitting the same instance again would be
    // ignored, so a fresh copy is edited and submitted.
    val copy = differ.getCurrentList()
    val newList = ArrayList(copy)
    val tmp = newList.get(fromPosition)
    newList.set(fromPosition, newList.get(toPosition))
    newList.set(toPosition, tmp)
    differ.submitList(newList)
  }

  public override fun getItemCount(): Int = differ.getCurrentList().size

  /**
   * The click lambdas capture the item bound at this moment, and a later bind to the same holder
   * replaces them.
   */
  public override fun onBindViewHolder(holder: WatchlistScreenViewHolder, position: Int) {
    val item = differ.getCurrentList().get(position)
    holder.binding.messageBodyView.setText(item.name)
    val icon = holder.binding.actionIconView
    if (item.isActive)
      icon.setVisibility(View.VISIBLE)
    else
      icon.setVisibility(View.GONE)
    holder.binding.content.setOnClickListener { view ->
      holder.onWatchlistSelected.invoke(item)
    }
    holder.binding.actionIconContainer.setOnClickListener { view ->
      holder.onContextMenuClick.invoke(item)
    }
  }

  /**
   * Each required view is looked up in a fixed order, and the first one missing decides which ID
   * the exception names.
   */
  public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatchlistScreenViewHolder {
    val inflater = LayoutInflater.from(parent.getContext())
    val root = inflater.inflate(R.layout.public_watchlists_item, parent, false)
    var missingId: Int
    val activeWatchlistIndicator = ViewBindings.findChildViewById<ImageView>(root, R.id.active_watchlist_indicator)
    if (activeWatchlistIndicator != null) {
      val contextMenuButton = ViewBindings.findChildViewById<FrameLayout>(root, R.id.context_menu_button)
      if (contextMenuButton != null) {
        val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
        if (divider != null) {
          val content = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.select_watchlist_button)
          if (content != null) {
            val copyButton = ViewBindings.findChildViewById<ImageView>(root, R.id.watchlist_copy_icon)
            if (copyButton != null) {
              val container = ViewBindings.findChildViewById<FrameLayout>(root, R.id.watchlist_grabber_button)
              if (container != null) {
                val grabberSource = ViewBindings.findChildViewById<ImageView>(root, R.id.watchlist_grabber_icon)
                if (grabberSource != null) {
                  val watchlistName = ViewBindings.findChildViewById<TextView>(root, R.id.watchlist_name)
                  if (watchlistName != null) {
                    val binding = CardItemBinding(
                        root as ConstraintLayout, activeWatchlistIndicator, contextMenuButton,
                        divider, content, copyButton, container, grabberSource, watchlistName)
                    val holder = WatchlistScreenViewHolder(binding, onWatchlistSelected,
                        onContextMenuClick)
                    // Returning false leaves the touch event unconsumed, so onItemBound runs on
                    // every touch event on the grabber and normal handling still goes on.
                    container.setOnTouchListener({ view, event ->
                      onItemBound.invoke(holder)
                      false
                    })
                    return holder
                  } else {
                    missingId = R.id.watchlist_name
                  }
                } else {
                  missingId = R.id.watchlist_grabber_icon
                }
              } else {
                missingId = R.id.watchlist_grabber_button
              }
            } else {
              missingId = R.id.watchlist_copy_icon
            }
          } else {
            missingId = R.id.select_watchlist_button
          }
        } else {
          missingId = R.id.divider
        }
      } else {
        missingId = R.id.context_menu_button
      }
    } else {
      missingId = R.id.active_watchlist_indicator
    }
    // Reached only when a required view is missing; the message carries the resource name of the
    // first missing ID.
    throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(
        missingId))
  }

  /**
   * Clearing both listeners stops a recycled view from holding callbacks tied to the item it
   * showed before.
   */
  public override fun onViewRecycled(holder: WatchlistScreenViewHolder) {
    super.onViewRecycled(holder)
    holder.binding.actionIconContainer.setOnClickListener(null)
    holder.binding.content.setOnClickListener(null)
  }
}
