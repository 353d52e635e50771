/*
 * Bottom selector dialog for chart bar types, backed by a ChartTypeExchange. Tapping an item hands
 * it to the exchange's select and then dismisses the dialog. The inherited title shows the chart
 * type string.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import android.os.Bundle
import android.view.View
import app.core.ChartTypeViewHolder
import app.core.ChartTypeExchange
import app.core.ItemAdapter
import app.core.ViewTypeAdapter
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog

class ChartTypeSelectorDialog(private val exchange: ChartTypeExchange)
    : BottomConfirmationSelectorDialog<ChartTypeViewHolder.BarTypeItem, ChartTypeViewHolder>(exchange) {

    override fun createAdapter(): ItemAdapter<ChartTypeViewHolder.BarTypeItem, ChartTypeViewHolder> {
        // Same flow as the period selector: select first, then dismiss. Here 4 is passed to
        // ViewTypeAdapter.
        return ViewTypeAdapter<ChartTypeViewHolder.BarTypeItem, ChartTypeViewHolder>({
            exchange.select(it)
            dismiss()
        }, 4)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set after super.onViewCreated, so it replaces any title text the base dialog
        // sets there.
        binding.title.text = this.getString(R.string.chart_type)
    }
}
