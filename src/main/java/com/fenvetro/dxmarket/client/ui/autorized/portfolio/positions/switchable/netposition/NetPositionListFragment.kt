/*
 * Hosts the net-position screen: an expandable list of aggregated positions under a net P&L
 * header. onViewCreated builds the expandable manager, the header's close action and the adapter,
 * whose group, child and long clicks go back to the exchange. onStart then subscribes the list,
 * the header state and the optional expand events, each handled on the main thread. onDestroyView
 * releases the manager and drops the adapter. Both are nullable fields, so emissions that arrive
 * while no view exists are ignored.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.netposition

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.core.ElevationController
import app.core.EventsScreenContract
import app.core.ItemSpacingDecoration
import app.core.PositionListAdapter
import app.core.NetPositionListExchange
import app.core.PositionListItemState
import app.core.PortfolioState
import app.core.PositionViewHolder
import app.core.ToolbarFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.NetPositionListFragmentBinding
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import io.reactivex.android.schedulers.AndroidSchedulers

class NetPositionListFragment(private val exchange: NetPositionListExchange, presenter: EventsScreenContract? = null) : ToolbarFragment(R.layout.net_position_list_fragment, presenter) {

    private val binding: NetPositionListFragmentBinding by viewBinding(NetPositionListFragmentBinding::bind)
    private val dataSource: EventsScreenContract? = presenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as contributing items to the options menu.
        setHasOptionsMenu(true)
    }

    private var adapter: PositionListAdapter? = null
    private var expandableManager: RecyclerViewExpandableItemManager? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the manager tied to the old view and drops both references, so a later view
        // builds fresh ones.
        expandableManager?.release()
        expandableManager = null
        adapter = null
    }

    override fun onStart() {
        super.onStart()
        // These subscriptions are made anew on each onStart and handed to disposeOnStop with the
        // view lifecycle. setItems goes through a safe call, so an emission with no adapter is
        // ignored.
        exchange.aggregatedPositions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter?.setItems(it)
                }.disposeOnStop(viewLifecycleOwner.lifecycle)

        exchange.portfolioState().state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.header.bindState(it)
                }.disposeOnStop(viewLifecycleOwner.lifecycle)

        // The presenter is optional; without it no expand events are observed. The toolbar's
        // expand and collapse buttons open or fold every group.
        dataSource?.getExpandCollapseState()?.observeOn(AndroidSchedulers.mainThread())?.subscribe { event ->
            expandableManager?.apply {
                when (event) {
                    PortfolioState.ExpandCollapseState.Expanded -> expandAll()
                    PortfolioState.ExpandCollapseState.Collapsed -> collapseAll()
                }
            }
        }?.disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The manager takes the saved instance state, which is null on a first creation.
        var manager = RecyclerViewExpandableItemManager(savedInstanceState)
        var positionListAdapter = PositionListAdapter(
                manager,
                { v: PositionViewHolder.ViewState -> exchange.onGroupClick(v) },
                { p: PositionListItemState -> exchange.onChildClick(p) },
                { p: PositionListItemState -> exchange.onChildLongClick(p) })
        adapter = positionListAdapter

        // The manager is attached to the list before it wraps the adapter.
        manager.attachRecyclerView(binding.netPositionListView)
        val wrappedAdapter = manager.createWrappedAdapter(adapter!!)

        val defaultItemAnimator = RefactoredDefaultItemAnimator().apply {
            // With change animations off and a zero change duration, updates to existing rows
            // redraw without animating. Adds, removes and moves still animate.
            setChangeDuration(0L)
            setAddDuration(350L)
            setRemoveDuration(120L)
            setMoveDuration(200L)
            setSupportsChangeAnimations(false)
        }

        val itemSpacingDecoration = ItemSpacingDecoration((requireContext().resources.getDimensionPixelSize(R.dimen.portfolio_list_divider_height)), Color.TRANSPARENT)

        binding.netPositionListView.apply {
            addItemDecoration(itemSpacingDecoration)
            itemAnimator = (defaultItemAnimator)
            // Inside apply, this is the RecyclerView's adapter. The list gets the wrapped adapter,
            // while the fragment field keeps the unwrapped one used by setItems.
            adapter = (wrappedAdapter)
        }
        expandableManager = manager
        // Tapping the header's close button calls close on the portfolio state fetched at click
        // time.
        binding.header.setCloseListener { exchange.portfolioState().close() }

        // The list, the header and the toolbar_shadow size are all set before attachScrollListener
        // is called.
        ElevationController().apply {
            scrollView = binding.netPositionListView
            bottomView = binding.header
            elevation = resources.getDimension(R.dimen.toolbar_shadow)
        }.attachScrollListener()
    }
}
