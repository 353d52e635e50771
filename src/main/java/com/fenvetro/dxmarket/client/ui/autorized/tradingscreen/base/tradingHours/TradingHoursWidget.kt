/*
 * Fragment widget that lists trading hours. While started, it subscribes to the exchange's state
 * stream through a StateConsumer. The expand/collapse holder from the exchange goes to BaseWidget.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.os.Bundle
import android.view.View
import app.core.BaseWidget
import app.core.DimensionUtils
import app.core.StateConsumer
import app.core.TradingHoursWidgetExchange
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.WidgetTradingHoursFragmentBinding

class TradingHoursWidget(
     private val exchange: TradingHoursWidgetExchange
) : BaseWidget(
    R.layout.widget_trading_hours_fragment,
    exchange.expandCollapseExchange
) {

    val binding: WidgetTradingHoursFragmentBinding by viewBinding(WidgetTradingHoursFragmentBinding::bind)
    val adapter: TradingHoursAdapter = TradingHoursAdapter()

    /**
     * Reads the fragment's resources, so it must only be called while the fragment is attached.
     */
    fun toPixels(value: Int): Int = DimensionUtils.dpToPx(value, resources)

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and disposing on stop gives each start a fresh subscription, so
        // no updates arrive while the widget is stopped.
        exchange.state
            .subscribe(StateConsumer(this))
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The expand/collapse button, header and body are set up before super.onViewCreated runs.
        // The adapter is attached afterwards.
        setupExpandCollapseButton(binding.expandCollapseBtn)
        setupHeader(binding.header)
        setupBody(binding.body)

        super.onViewCreated(view, savedInstanceState)
        binding.items.adapter = adapter
    }
}
