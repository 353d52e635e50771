/*
 * Fragment that shows an OCO order's details from an OcoOrderStatesSource. onViewCreated sets up
 * the toolbar, hides the bottom navigation and sends the modify and cancel buttons to the source.
 * onStart subscribes the header, the overall state, the first and second order states and the card
 * messages, each on the main thread. All of these subscriptions are disposed when the view
 * lifecycle stops.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.oco

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.taldalin.dx.databinding.OrderOcoDetailsFragmentBinding
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import app.core.BaseFragment
import app.core.OcoOrderStatesSource
import app.core.OrderContentStore
import app.core.OcoOrderDetailsConsumer
import app.core.HeaderUpdater
import app.core.ToolbarTitle
import app.core.hideBottomNavigation
import app.core.setToolbarConfiguration
import app.core.show
import io.reactivex.android.schedulers.AndroidSchedulers

class OcoOrderDetailsFragment(
    val ocoOrderDetailsExchange: OcoOrderStatesSource,
) : BaseFragment(R.layout.order_oco_details_fragment) {

    /**
     * The binding reads the fragment's view, so it may be used only while that view exists, as it
     * is in onViewCreated and onStart.
     */
    val binding by viewBinding(OrderOcoDetailsFragmentBinding::bind)

    /**
     * The subscriptions are made here and disposed on stop, so each start creates a fresh set.
     * Because the state stream is backed by a BehaviorSubject, it replays its latest value when
     * the fragment is resubscribed.
     */
    override fun onStart() {
        super.onStart()
        ocoOrderDetailsExchange.header.header
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HeaderUpdater(binding.chartListHeader))
            .disposeOnStop(viewLifecycleOwner.lifecycle)

        // The four OcoOrderDetailsConsumer instances differ only in the number passed with the
        // fragment. That number is how each consumer receives a distinct value for its stream.
        ocoOrderDetailsExchange.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OcoOrderDetailsConsumer(this, 0))
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        ocoOrderDetailsExchange.states.firstOrderState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OcoOrderDetailsConsumer(this, 1))
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        ocoOrderDetailsExchange.states.secondOrderState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OcoOrderDetailsConsumer(this, 2))
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        ocoOrderDetailsExchange.cardContent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OcoOrderDetailsConsumer(this, 3))
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarConfiguration(ToolbarTitle(getString(R.string.ab_order_details_title), R.color.modal_toolbar_bg))

        hideBottomNavigation()
        binding.defaultIndication.show()

        // Both buttons only forward to the source, and the fragment does no order handling of its
        // own.
        binding.modifyOrderBtn.setOnClickListener { ocoOrderDetailsExchange.onModify() }
        binding.cancelOrderBtn.setOnClickListener { ocoOrderDetailsExchange.onCancel() }

        // The scroll view is looked up by id rather than through the binding before it is passed
        // to registerScrollView.
        registerScrollView(view.findViewById(R.id.order_details_scroll_view))
    }

}
