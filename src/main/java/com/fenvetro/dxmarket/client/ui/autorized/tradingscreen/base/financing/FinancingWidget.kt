/*
 * Shows financing rows in a collapsible widget. The base widget gets the expand/collapse state
 * from the source. Each start subscribes to the source's state stream, which StateConsumer
 * receives along with this widget. One adapter, kept for the widget's whole life, draws the rows
 * and is attached to the list each time the view is created.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import android.os.Bundle
import android.view.View
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import io.reactivex.internal.functions.Functions
import app.core.BaseWidget
import app.core.DimensionUtils
import app.core.ShortLongSource
import app.core.StateConsumer
import app.core.WidgetFinancingFragmentBinding
import by.kirich1409.viewbindingdelegate.viewBinding

class FinancingWidget(
    private val exchange: ShortLongSource
) : BaseWidget(R.layout.widget_financing_fragment,
    exchange.expandCollapseExchange
) {

    val binding: WidgetFinancingFragmentBinding by viewBinding(WidgetFinancingFragmentBinding::bind)

    fun toPixels(value: Int): Int {
        return DimensionUtils.dpToPx(value, resources)
    }

    override fun onStart() {
        super.onStart()
        // A failing stream is reported through RxJava's global error handler. Completion and the
        // subscription callback do nothing.
        val disposable = exchange.state
                .subscribe(
                        StateConsumer(this),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer())
        // Bound to the view's lifecycle rather than the fragment's, through the disposeOnStop
        // helper, because a new subscription is made on every start.
        disposable.disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupExpandCollapseButton(binding.expandCollapseBtn)
        setupHeader(binding.header)
        setupBody(binding.body)
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
    }

    val adapter = FinancingWidgetAdapter()

}
