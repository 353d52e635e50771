/*
 * Shows the net position for one instrument: a header with the symbol and the position count, and
 * a list of the inner positions. Data and actions come from a CashAccountProvider. balanceUpdates
 * feeds the header and the adapter, while close and details taps on a row go back to the
 * provider's removeListener and addListener.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import android.os.Bundle
import android.view.View
import app.core.BaseWidget
import app.core.NetPosition
import app.core.CashAccountProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.WidgetNetPositionsFragmentBinding
import io.reactivex.android.schedulers.AndroidSchedulers

class NetPositionsWidget(
        val exchange: CashAccountProvider
) : BaseWidget(R.layout.widget_net_positions_fragment, exchange.getAccount()) {

    val binding: WidgetNetPositionsFragmentBinding by viewBinding(WidgetNetPositionsFragmentBinding::bind)

    val adapter = NetPositionDetailsAdapter(
            onCloseClick = exchange::removeListener,
            onDetailsClick = exchange::addListener
    )

    override fun onStart() {
        super.onStart()

        // The subscription is made on each start and disposed on stop. Updates are moved to the
        // main thread because the handler writes to views.
        exchange.balanceUpdates
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onOrdersUpdate)
                .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    private fun onOrdersUpdate(netPosition: NetPosition) {
        binding.instrumentSymbol.text = netPosition.instrumentSymbol
        binding.aggregatedPositionsCount.text = netPosition.positionCounterText
        adapter.submitItems(netPosition.positionListItemStates)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupExpandCollapseButton(binding.expandCollapseBtn)
        setupHeader(binding.header)
        setupBody(binding.body)

        super.onViewCreated(view, savedInstanceState)

        binding.items.adapter = adapter
        // Item animations are turned off, so each resubmitted list redraws rows in place.
        binding.items.itemAnimator = null
    }
}
