/*
 * Shows public watchlists in a drag-reorderable RecyclerView driven by a WatchlistScreenModel.
 * onViewCreated builds the snackbar presenter, the adapter and an ItemTouchHelper. onStart
 * subscribes to sorting state, updates and names, and each subscription is disposed when the view
 * lifecycle stops. onStart dereferences adapter with !!, so it relies on onViewCreated having run
 * first.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.core.ReorderTouchCallback
import app.core.StateChangeConsumer
import app.core.SnackbarPresenter
import app.core.TradingHoursStateMapper
import app.core.WatchlistAdapter2
import app.core.StateConsumer
import app.core.WatchlistBaseFragment
import app.core.WatchlistScreenModel
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.library.databinding.FragmentPublicWatchlistsBinding

class PublicWatchlistsFragment(
    val exchange: WatchlistScreenModel
) : WatchlistBaseFragment(R.layout.fragment_public_watchlists) {

    private val binding by viewBinding(FragmentPublicWatchlistsBinding::bind)
    var snackbar: AllWatchlistSnackbar? = null
    /**
     * Starts empty; the list held here when a context menu is clicked is what gets passed to
     * buildScreen.
     */
    var watchlistIds: List<String> = listOf()

    private var adapter: WatchlistAdapter2? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping view-bound objects lets them be collected while the fragment instance outlives
        // its view.
        adapter = null
        snackbar = null
    }

    override fun onStart() {
        super.onStart()

        exchange.sortingState
            .map(TradingHoursStateMapper.PUBLIC_ITEMS)
            .subscribe(StateConsumer(adapter!!))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // Both streams use the same consumer type, told apart by the second argument, 0 or 1.
        exchange.updates
            .subscribe(StateChangeConsumer(this, 0))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        exchange.watchlistNames
            .subscribe(StateChangeConsumer(this, 1))
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbar = SnackbarPresenter(binding.content)

        val touchCallback = ReorderTouchCallback(3)
        val itemTouchHelper = ItemTouchHelper(touchCallback)

        // Each context-menu click subscribes to buildScreen at once, and that subscription is
        // disposed at the next stop.
        adapter = WatchlistAdapter2(
            onItemBound = itemTouchHelper::startDrag,
            onSortingClick = exchange::setSortingDescriptors,
            onWatchlistSelected = exchange::setScreenData,
            onContextMenuClick = { exchange.buildScreen(it, watchlistIds).subscribe().disposeOnStop(viewLifecycleOwner.lifecycle) }
        )

        with(binding.listView) {
            // The qualified this is needed because a bare adapter inside with would mean the
            // RecyclerView's own property.
            adapter = this@PublicWatchlistsFragment.adapter
        }

        itemTouchHelper.attachToRecyclerView(binding.listView)
    }
}
