/*
 * Bottom selector dialog that lists chart periods from an ItemListSource. Picking an item passes
 * it to the source's select and then closes the dialog. The title and divider inherited from the
 * base dialog are hidden.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation

import android.os.Bundle
import android.view.View
import app.core.ItemAdapter
import app.core.ItemListSource
import app.core.ViewTypeAdapter
import app.core.ValueViewHolder
import app.core.hide
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog

class ChartPeriodSelectorDialog(private val exchange: ItemListSource)
    : BottomConfirmationSelectorDialog<ValueViewHolder.PeriodItem, ValueViewHolder>(exchange) {

    override fun createAdapter(): ItemAdapter<ValueViewHolder.PeriodItem, ValueViewHolder> {
        // The click callback calls select before dismiss, so the source receives the choice before
        // the dialog closes. The 3 is passed to ViewTypeAdapter unchanged.
        return ViewTypeAdapter({
            exchange.select(it)
            dismiss()
        }, 3)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide title text and divider
        binding.title.hide()
        binding.divider.hide()
    }
}
