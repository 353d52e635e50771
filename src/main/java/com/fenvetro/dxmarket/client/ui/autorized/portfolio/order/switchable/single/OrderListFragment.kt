/*
 * Shows the order list under a toolbar and keeps it in step with the data source's positionsState
 * stream, which is observed on the main thread until the view is destroyed. The adapter's two
 * lambdas pass their argument back to exchange.onItemRemoved and exchange.onItemAdded. An
 * ElevationController links the list's scroll position to the toolbar shadow. onPause and onResume
 * only adjust that shadow, so they need onViewCreated to have assigned the controller first.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderDescriptionFormatters
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderTitleFormatters
import com.fenvetro.dxmarket.library.databinding.OrderListFragmentBinding
import app.core.ElevationController
import app.core.OrderListAdapter
import app.core.PortfolioDataSource
import app.core.ListDividerDecoration
import app.core.StateConsumer
import app.core.ToolbarFragment
import io.reactivex.android.schedulers.AndroidSchedulers

class OrderListFragment(private val exchange: PortfolioDataSource) : ToolbarFragment(
    R.layout.order_list_fragment, exchange.getPortfolioExchange()
) {

    private val binding by viewBinding(OrderListFragmentBinding::bind)

    /**
     * Built when the fragment is constructed, not with the view, so the same adapter instance is
     * reattached each time the view is recreated.
     */
    val adapter =
        OrderListAdapter(
            R.layout.order_single_item,
            R.layout.order_oco_item,
            {
                exchange.onItemRemoved(it)
            },
            {
                exchange.onItemAdded(it)
            },
            OrderDescriptionFormatters.FULL,
            OrderTitleFormatters.COMMON
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment add items to the toolbar's options menu.
        setHasOptionsMenu(true)
    }
  
    override fun onPause() {
        super.onPause()
        // Drops the shadow on leaving; onResume puts it back only if the list is still scrolled.
        elevationBuilder.updateElevation(false)
    }

    override fun onResume() {
        super.onResume()
        // always check that we should set shadow
        if (binding.orderList.computeVerticalScrollOffset() != 0) {
            // A non-zero offset means the list is scrolled away from its top, so the shadow
            // cleared in onPause is restored.
            elevationBuilder.updateElevation(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.orderList.addItemDecoration(
            ListDividerDecoration(
                requireContext().resources.getDimensionPixelSize(
                    R.dimen.portfolio_list_divider_height
                )
            )
        )
        binding.orderList.adapter = adapter
        exchange.positionsState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(this))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
        // Must be set here before onResume reads it, or the lateinit field throws on first access.
        elevationBuilder = ElevationController().apply {
            scrollView = binding.orderList
            // Looked up in the host activity, so the shadow logic depends on that activity's
            // layout holding tab_layout.
            bottomView = requireActivity().findViewById(R.id.tab_layout)
            elevation = resources.getDimension(R.dimen.toolbar_shadow)
        }
        elevationBuilder.attachScrollListener()
    }

    private lateinit var elevationBuilder: ElevationController
}
