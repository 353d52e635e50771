/*
 * Connects a PositionDetailsExchange to the position details layout. In onViewCreated it looks up
 * the views and subscribes each exchange stream to an updater for one view, tying each
 * subscription to the view lifecycle. It then gives the modify, close and close-by buttons a
 * shared listener type tagged 0, 1 and 2. Last, it sets the toolbar title and colour, hides the
 * bottom navigation and registers the scroll view. The stream for the three buttons goes to
 * ActionConsumer3 instead of a single view.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.core.ActionConsumer
import app.core.BaseFragment
import app.core.ActionConsumer3
import app.core.ContentUpdater
import app.core.HeaderUpdater
import app.core.PositionDetailsClickListener
import app.core.PositionDetailsExchange
import app.core.ProtectionUpdater
import app.core.ToolbarTitle
import app.core.hideBottomNavigation
import app.core.setToolbarConfiguration
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView

class PositionDetailsFragment(
    val positionDetailsExchange: PositionDetailsExchange
) : BaseFragment(R.layout.fragment_position_details) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireViewById throws if an id is missing from the inflated layout, so a layout edit
        // that removes one of these views fails here instead of later.
        val contentDetailsTitle: DynamicContentBlocksView = view.requireViewById(R.id.content_details_title)
        val chartListHeader: DetailsChartHeader = view.requireViewById(R.id.chart_list_header)
        val cardContentView: CardContentView = view.requireViewById(R.id.card_content_view)
        val protectionView: DetailsProtectionView = view.requireViewById(R.id.loss_profit_protection)

        val positionCloseButton: Button = view.requireViewById(R.id.close_position)
        val positionCloseByButton: Button = view.requireViewById(R.id.close_by_position)
        val positionModifyButton: Button = view.requireViewById(R.id.position_modify)

        // These local functions only create subscriptions. Each returned Disposable is passed to
        // disposeOnDestroy with the view lifecycle, which ends at onDestroyView, so a re-created
        // view subscribes again instead of stacking onto the old subscriptions.
        fun bindHeaderState() =
            positionDetailsExchange.header.header.subscribe(HeaderUpdater(chartListHeader))

        fun bindPositionHeaderState() =
            positionDetailsExchange.headerComponent.state.subscribe(ContentUpdater(contentDetailsTitle))

        fun bindContent() =
            positionDetailsExchange.listOfCardContentState.subscribe(ActionConsumer(cardContentView))

        fun bindState() =
          positionDetailsExchange.actions.dataState.subscribe(ProtectionUpdater(protectionView))

        // The buttons are passed in the order modify, close, close-by, the same order as listener
        // tags 0, 1 and 2 below.
        fun bindStateAction() =
            positionDetailsExchange.stateFlow.subscribe(
                ActionConsumer3(
                    positionModifyButton, positionCloseButton, positionCloseByButton
                ))

        bindHeaderState().disposeOnDestroy(viewLifecycleOwner.lifecycle)
        bindPositionHeaderState().disposeOnDestroy(viewLifecycleOwner.lifecycle)
        bindContent().disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // The integer is the only thing that tells the listener instances apart, since each one
        // also receives this fragment.
        positionModifyButton.setOnClickListener(PositionDetailsClickListener(this, 0))
        positionCloseButton.setOnClickListener(PositionDetailsClickListener(this, 1))
        positionCloseByButton.setOnClickListener(PositionDetailsClickListener(this, 2))

        bindState().disposeOnDestroy(viewLifecycleOwner.lifecycle)
        bindStateAction().disposeOnDestroy(viewLifecycleOwner.lifecycle)

        val toolbarTitle = ToolbarTitle(
            requireContext().getString(R.string.ab_position_details_title),
            R.color.modal_toolbar_bg
        )

        setToolbarConfiguration(toolbarTitle)
        hideBottomNavigation()
        // Unlike the lookups above, findViewById returns null instead of throwing when the id is
        // absent.
        registerScrollView(view.findViewById(R.id.order_details_scroll_view))
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
