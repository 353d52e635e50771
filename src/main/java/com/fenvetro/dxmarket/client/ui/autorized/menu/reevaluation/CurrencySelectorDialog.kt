/*
 * Bottom selector dialog listing currency items. Tapping an item passes it to the exchange and
 * closes the dialog, and the header gets fixed title and subtitle texts.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation

import android.os.Bundle
import android.view.View
import app.core.CurrencySelectorExchange
import app.core.CurrencyViewHolder
import app.core.CurrencyViewHolder.CurrencyItem
import app.core.ItemAdapter
import app.core.ViewTypeAdapter
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.BottomConfirmationSelectorDialog

internal class CurrencySelectorDialog(
    private val exchange: CurrencySelectorExchange,
) : BottomConfirmationSelectorDialog<CurrencyItem, CurrencyViewHolder>(exchange) {

    /**
     * The click lambda selects first and dismisses second, so the exchange has the choice before
     * the dialog goes away.
     */
    override fun createAdapter(): ItemAdapter<CurrencyItem, CurrencyViewHolder> = ViewTypeAdapter(
        {
            exchange.select(it)
            dismiss()
        }, 1
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.currency_selector_title)
        binding.subtitle.text = getString(R.string.currency_selector_subtitle)
        // The subtitle is made visible explicitly here, after the base dialog has set up its view.
        binding.subtitle.visibility = View.VISIBLE
    }
}
