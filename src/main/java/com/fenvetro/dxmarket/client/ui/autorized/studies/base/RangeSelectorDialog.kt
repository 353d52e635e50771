/*
 * A selector bottom sheet that lists label items, hands the tapped item to the exchange and then
 * closes itself, with a generic choose-option title.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.os.Bundle
import android.view.View
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog
import app.core.ItemAdapter
import app.core.LabelViewHolder
import app.core.RangeSelectorExchange
import app.core.ViewTypeAdapter

class RangeSelectorDialog(
    private val exchange: RangeSelectorExchange,
) : BottomConfirmationSelectorDialog<LabelViewHolder.LabelItem, LabelViewHolder>(exchange) {
    override fun createAdapter(): ItemAdapter<LabelViewHolder.LabelItem, LabelViewHolder> =
        ViewTypeAdapter(
            {
                exchange.select(it)
                // The selection is passed to the exchange before dismissing, so the choice is
                // recorded even though the sheet closes right away.
                dismiss()
            },
            2,
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = getString(R.string.choose_option)
    }
}
