/*
 * Shows one order's details: it sets the toolbar, hides bottom navigation, then subscribes view
 * updaters to the exchange's header, content state, settings, protection and card-content streams.
 * Every subscription delivers on the Android main thread and is tied to the view lifecycle, so it
 * ends with the view rather than the fragment. The modify and cancel buttons both send their
 * clicks back into the same exchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import android.os.Bundle
import android.view.View
import android.widget.Button
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.taldalin.dx.databinding.OrderDetailsFragmentBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl
import app.core.ActionConsumer
import app.core.ButtonClickListener
import app.core.ContentUpdater
import app.core.BaseFragment
import app.core.HeaderUpdater
import app.core.OrderStateBinder
import app.core.ProtectionUpdater
import app.core.SingleOrderDetailsExchange
import app.core.ToolbarTitle
import app.core.hideBottomNavigation
import app.core.setToolbarConfiguration
import app.core.show
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The exchange arrives through the constructor, so this fragment can only be created by code that
 * supplies it, such as a fragment factory.
 */
class SingleOrderDetailsFragment(
    private val singleOrderDetailsExchange: SingleOrderDetailsExchange
) : BaseFragment(R.layout.order_details_fragment) {

    /**
     * Bound from the fragment's view; it is used only at the end, for the buttons container.
     */
    private val binding by viewBinding(OrderDetailsFragmentBinding::bind)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        setToolbarConfiguration(
            ToolbarTitle(
                title = getString(R.string.ab_order_details_title),
                iconRes = R.color.modal_toolbar_bg
            )
        )
        hideBottomNavigation()
        // requireViewById throws if an id is missing, so every one of these views must exist in
        // order_details_fragment.
        val headerView = view.requireViewById<DetailsChartHeader>(R.id.chart_list_header)
        val contentView = view.requireViewById<CardContentView>(R.id.card_content_view)
        val settingsView = view.requireViewById<DynamicContentBlocksView>(R.id.content_details_title)
        val protectionView = view.requireViewById<DetailsProtectionView>(R.id.loss_profit_protection)
        val cancelButton = view.requireViewById<Button>(R.id.cancel_order_btn)
        val modifyButton = view.requireViewById<Button>(R.id.modify_order_btn)
        val defaultIndication = view.requireViewById<DefaultIndicationViewImpl>(R.id.default_indication)
        // The indicator is shown before any state arrives; OrderStateBinder later receives it
        // together with the buttons.
        defaultIndication.show()

        singleOrderDetailsExchange.header.header
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HeaderUpdater(headerView))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // One binder gets the indicator, both buttons and the card view, so a single state
        // emission updates all of them together.
        singleOrderDetailsExchange.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                OrderStateBinder(
                    indicationView = defaultIndication,
                    cancelOrderButton = cancelButton,
                    modifyOrderButton = modifyButton,
                    cardContentView = contentView
                )
            )
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        singleOrderDetailsExchange.settings.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ContentUpdater(settingsView))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        singleOrderDetailsExchange.getPositions().dataState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProtectionUpdater(protectionView))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Both buttons use the same listener type over the exchange and differ only in the integer
        // they pass, 0 or 1.
        modifyButton.setOnClickListener(ButtonClickListener(singleOrderDetailsExchange, 0))
        cancelButton.setOnClickListener(ButtonClickListener(singleOrderDetailsExchange, 1))

        // Card-content emissions go to an ActionConsumer that holds this fragment.
        singleOrderDetailsExchange.cardContent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionConsumer(this))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Runs after every subscription is in place; this container comes from the view binding
        // rather than from requireViewById.
        registerScrollView(binding.buttons)
    }
}
