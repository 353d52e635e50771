package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.os.Bundle
import android.view.View
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog
import shared.BaseListAdapter
import shared.RangeSelectorExchange
import shared.SelectorListAdapter
import shared.TypedRange

class RangeSelectorDialog(
    private val exchange: RangeSelectorExchange,
) : BottomConfirmationSelectorDialog<TypedRange.ExchangeRangeItem, TypedRange>(exchange) {
    /**
     * Picking an item records the selection and closes the dialog at once, so no separate confirm
     * step follows.
     */
    override fun createAdapter(): BaseListAdapter<TypedRange.ExchangeRangeItem, TypedRange> =
        SelectorListAdapter(
            {
                exchange.select(it)
                dismiss()
            },
            2,
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleView.text = getString(R.string.choose_option)
    }
}
