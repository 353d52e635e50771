package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import android.os.Bundle
import android.view.View
import app.core.BarTypeViewHolder
import app.core.ChartTypeExchange
import app.core.ItemAdapter
import app.core.SelectorAdapter
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog

class ChartTypeSelectorDialog(private val exchange: ChartTypeExchange)
    : BottomConfirmationSelectorDialog<BarTypeViewHolder.Item, BarTypeViewHolder>(exchange) {

    /**
     * Selection is applied immediately and the dialog is dismissed; unlike the period dialog, the
     * adapter gets 4 rather than 3.
     */
    override fun createAdapter(): ItemAdapter<BarTypeViewHolder.Item, BarTypeViewHolder> {
        return SelectorAdapter<BarTypeViewHolder.Item, BarTypeViewHolder>({
            exchange.select(it)
            dismiss()
        }, 4)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super must run first so binding exists before the title text is set.
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = this.getString(R.string.chart_type)
    }
}
