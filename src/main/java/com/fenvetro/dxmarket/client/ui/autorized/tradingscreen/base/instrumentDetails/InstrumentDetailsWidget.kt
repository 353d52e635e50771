/*
 * Shows instrument details as a widget. Once the view exists, it wires the expand/collapse button,
 * header and body, then sets up a horizontal list of tiered margin rates. On each start it
 * subscribes to the provider's state stream, hands each state on the main thread to a
 * StateConsumer wrapping this widget, and drops the subscription when the widget stops. Two
 * setters show or hide the single and tiered margin rate containers.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.InstrumentDetailsItemBinding
import com.fenvetro.dxmarket.library.databinding.WidgetInstrumentDetailsFragmentBinding
import io.reactivex.internal.functions.Functions
import app.core.BaseWidget
import app.core.DimensionUtils
import app.core.InstrumentMarginAdapter
import app.core.SpacingItemDecoration
import app.core.StateConsumer
import core.StateProvider
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The provider's controller is read once here, at construction, and handed to BaseWidget.
 */
class InstrumentDetailsWidget(private val exchange: StateProvider) : BaseWidget(R.layout.widget_instrument_details_fragment, exchange.controller) {
    val binding: WidgetInstrumentDetailsFragmentBinding by viewBinding(WidgetInstrumentDetailsFragmentBinding::bind)
    /**
     * The adapter is built with this widget and the item binding inflater, and is attached to the
     * rates list in onViewCreated.
     */
    internal val tieredMarginAdapter = InstrumentMarginAdapter(this, InstrumentDetailsItemBinding::inflate)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupExpandCollapseButton(binding.expandCollapseBtn)
        setupHeader(binding.header)
        setupBody(binding.body)
        super.onViewCreated(view, savedInstanceState)

        val rates: RecyclerView = binding.itemTieredMarginRates.rates

        rates.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rates.adapter = tieredMarginAdapter
        // 32dp is converted to pixels for the current screen density. Orientation 0 equals
        // RecyclerView.HORIZONTAL, which matches the layout manager.
        rates.addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(32, resources), orientation = 0))

    }

    override fun onStart() {
        super.onStart()
        // A fresh subscription is made on every start. Errors go to ON_ERROR_MISSING, which passes
        // them to the RxJava global error handler.
        exchange.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StateConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    fun setSingleMarginRateVisible(visible: Boolean) {
        // GONE also frees the container's layout space, unlike INVISIBLE.
        binding.itemSingleMarginRate.container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTieredMarginRatesVisible(visible: Boolean) {
        binding.itemTieredMarginRates.container.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
