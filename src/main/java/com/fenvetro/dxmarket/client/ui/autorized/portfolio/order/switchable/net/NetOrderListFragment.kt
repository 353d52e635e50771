/*
 * Shows the net order list, fed by an OrderEventSource and rendered through a NetOrderListAdapter.
 * Once the view is created, the fragment adds a divider, attaches the adapter, and subscribes to
 * the order list. If a refreshSource is given, it also subscribes to that source's expand/collapse
 * state, and both subscriptions end with the view. An ElevationController links a shadow elevation
 * to the list scroll, and onPause and onResume switch that shadow off and back on.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.net

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.library.databinding.OrderListFragmentBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import app.core.ElevationController
import app.core.EventsScreenContract
import app.core.ListDividerDecoration
import app.core.NetOrderListAdapter
import app.core.OrderEventSource
import app.core.PortfolioState
import app.core.ToolbarFragment

class NetOrderListFragment(
    private val exchange: OrderEventSource,
    private val refreshSource: EventsScreenContract? = null
) : ToolbarFragment(
    R.layout.order_list_fragment,
    refreshSource
) {

    private val binding by viewBinding(OrderListFragmentBinding::bind)
    /**
     * Hands the adapter the exchange's remove-listener and add-listener calls, in that order, so
     * listener registration with the exchange goes through the adapter.
     */
    private val adapter = NetOrderListAdapter(
            { exchange.removeOrderListener(it) },
            { exchange.addOrderListener(it) }
    )
    /**
     * Is assigned only in onViewCreated, and onPause and onResume read it, which relies on the
     * view being created before either of them runs.
     */
    private lateinit var elevationBuilder: ElevationController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment add items to the options menu.
        setHasOptionsMenu(true)
    }

    override fun onPause() {
        super.onPause()
        // Turns the shadow off while the fragment is paused.
        elevationBuilder.updateElevation(false)
    }

    override fun onResume() {
        super.onResume()
        // Treats a nonzero scroll offset as the list being away from its top and restores the
        // shadow; at offset 0 the shadow stays off, as onPause left it.
        if (binding.orderList.computeVerticalScrollOffset() != 0) {
            elevationBuilder.updateElevation(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val verticalDivider = ListDividerDecoration(
            verticalSpace = requireContext().resources.getDimensionPixelSize(R.dimen.portfolio_list_divider_height)
        )

        binding.orderList.addItemDecoration(verticalDivider)
        binding.orderList.adapter = adapter

        // The adapter takes the group list, and the toolbar's expand/collapse opens or folds every
        // group.
        exchange.getOrderList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setItems(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Skips this whole chain when there is no refreshSource, so the rows are never expanded or
        // collapsed from here.
        refreshSource?.getExpandCollapseState()
            ?.subscribe({ adapter.setExpanded(it == PortfolioState.ExpandCollapseState.Expanded) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            ?.disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Calls attachScrollListener only after all three fields are set, so the listener starts
        // with the list, the activity's tab layout and the elevation size in place.
        elevationBuilder = ElevationController().apply {
            scrollView = binding.orderList
            bottomView = requireActivity().findViewById(R.id.tab_layout)
            elevation = resources.getDimension(R.dimen.toolbar_shadow)
        }.also { it.attachScrollListener() }
    }

}
