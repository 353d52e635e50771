/*
 * Shows the user's private watchlists in a reorderable list, with a per-row popup menu and a
 * button for adding a watchlist. The list, snackbar presenter and drag helper are built in
 * onViewCreated. onStart then subscribes to the exchange's state, update and event streams, so the
 * adapter must already exist by then. Row actions, reorders and popup choices are forwarded to the
 * shared exchange or to helper listener objects. The nested classes give those helpers callbacks
 * for opening a duplicate, deleting and renaming that also go back through the exchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.ItemTouchHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.library.databinding.FragmentPrivateWatchlistsBinding
import com.fenvetro.dxmarket.library.databinding.PrivateWatchlistCustomPopupMenuBinding
import app.core.AddWatchlistClickListener
import app.core.DimensionUtils
import app.core.DismissListener
import app.core.ReorderTouchCallback
import app.core.SnackbarPresenter
import app.core.WatchlistAdapter
import app.core.WatchlistBaseFragment
import app.core.WatchlistDataProvider
import app.core.StateConsumer
import app.core.WatchlistEventConsumer
import app.core.WatchlistExchange
import app.core.WatchlistPopupClickListener
import app.core.TradingHoursStateMapper

class PrivateWatchlistsFragment(val exchange: WatchlistExchange) :
    WatchlistBaseFragment(R.layout.fragment_private_watchlists) {

    private val binding: FragmentPrivateWatchlistsBinding by viewBinding(FragmentPrivateWatchlistsBinding::bind)
    private var adapter: WatchlistAdapter? = null
    var snackbar: AllWatchlistSnackbar? = null
    /**
     * Blocks a second popup from opening while this is true; it is set when a popup is shown.
     */
    var popupShown = false
    /**
     * Holds the names from the latest state emission, in list order.
     */
    var watchlistNames: List<String> = listOf()

    /**
     * Inflated once and reused by every popup, so each menu opening re-points the three item
     * listeners at the row that was tapped.
     */
    private val popupBinding: PrivateWatchlistCustomPopupMenuBinding by lazy {
        PrivateWatchlistCustomPopupMenuBinding.inflate(layoutInflater)
    }

    fun dpToPx(dp: Float): Int = DimensionUtils.dpToPx(dp, resources)

    /**
     * Drops the adapter and snackbar so the fragment does not keep view-bound objects between view
     * destruction and the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        snackbar = null
    }

    override fun onStart() {
        super.onStart()

        // The adapter!! relies on onViewCreated having run before onStart, as the fragment
        // lifecycle ensures. Each mapped emission first refreshes watchlistNames and then reaches
        // the adapter.
        exchange.observeState().map(TradingHoursStateMapper.WATCHLIST_FRAGMENT_ITEMS).doOnNext { list -> watchlistNames = list.map { it.name } }.subscribe(StateConsumer(adapter!!))
            .run { disposeOnStop(viewLifecycleOwner.lifecycle) }

        // Subscriptions made here are set up again on every start and handed to disposeOnStop. The
        // codes 0 and 1 tell the two streams apart inside the shared consumer type.
        exchange.observeUpdates().subscribe(WatchlistEventConsumer(this, 0))
            .run { disposeOnStop(viewLifecycleOwner.lifecycle) }

        exchange.observeEvents().subscribe(WatchlistEventConsumer(this, 1))
            .run { disposeOnStop(viewLifecycleOwner.lifecycle) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the content view of the binding as the snackbar's host.
        snackbar = SnackbarPresenter(binding.let { it.content })

        val touchCallback = ReorderTouchCallback(3)
        val itemTouchHelper = ItemTouchHelper(touchCallback)

        // The drag start hook, reorder and row-selection calls go straight to the touch helper and
        // the exchange. The trailing lambda builds the popup for a row's menu anchor.
        adapter =
            WatchlistAdapter(
                itemTouchHelper::startDrag,
                exchange::onOrderChange,
                exchange::onSelectActiveWatchlistClick
            ) { anchor: View, watchlist: WatchlistScreenData ->
                val popup = PopupWindow(
                    popupBinding.root,
                    dpToPx(112F),
                    dpToPx(160F)
                )

                popup.elevation = 20F
                popup.isOutsideTouchable = true
                // Receives this fragment when the popup closes.
                popup.setOnDismissListener(DismissListener(this))

                // Each menu item gets the same listener type, told apart by codes 0, 1 and 2, with
                // the row's data and this popup.
                popupBinding.privateContextRename.setOnClickListener(
                    WatchlistPopupClickListener(
                        this,
                        watchlist,
                        popup,
                        0
                    )
                )

                popupBinding.privateContextDuplicate.setOnClickListener(
                    WatchlistPopupClickListener(
                        this,
                        watchlist,
                        popup,
                        1
                    )
                )

                popupBinding.privateContextDelete.setOnClickListener(
                    WatchlistPopupClickListener(
                        this,
                        watchlist,
                        popup,
                        2
                    )
                )

                // Only one popup is shown at a time
                if (!this.popupShown) {
                    this.popupShown = true
                    // Drops to the end side of the anchor, shifted horizontally by -16dp.
                    popup.showAsDropDown(
                        anchor,
                        dpToPx(-16F),
                        0,
                        Gravity.END
                    )
                }
            }

        binding.let { it.listView.setAdapter(adapter) }
        // Attaching the helper lets the drag start passed to the adapter act on this list.
        itemTouchHelper.attachToRecyclerView(binding.let { it.listView })

        binding.let {
            it.fabAddWatchlist.setOnClickListener(
                AddWatchlistClickListener(this)
            )
        }
    }

    /**
     * Makes the given watchlist active, then goes back through the activity.
     */
    class MessageActionDuplicateOpenCallback(
        private val fragment: PrivateWatchlistsFragment,
        private val data: WatchlistScreenData
    ) : Function0<Unit> {
        override fun invoke() {
            fragment.exchange.onSelectActiveWatchlistClick(data)
            fragment.requireActivity().onBackPressed()
        }
    }

    class DeleteRequest(
        override val screenData: WatchlistScreenData,
        fragment: PrivateWatchlistsFragment
    ) :
        WatchlistDataProvider {
        /**
         * Subscribes to the deletion when invoked. Disposal is tied to the view lifecycle read at
         * that moment, so it needs a live view.
         */
        override val deleteAction: () -> Unit = {
            fragment.exchange.deleteWatchlist(screenData).subscribe()
                .run { disposeOnDestroy(fragment.viewLifecycleOwner.lifecycle) }
        }
    }

    /**
     * Passes the entered name and the watchlist straight to the exchange.
     */
    class RenameExchange(private val fragment: PrivateWatchlistsFragment, private val data: WatchlistScreenData) : Function1<String, Unit> {
        override fun invoke(newName: String) {
            fragment.exchange.renameWatchlist(data, newName)
        }
    }

}
