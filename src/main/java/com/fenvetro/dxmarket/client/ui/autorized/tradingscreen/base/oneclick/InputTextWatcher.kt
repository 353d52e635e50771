/*
 * Passes quantity edits to OneClickTradingViewModel.selectOrder with the field's whole current
 * text, ignoring empty text.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import android.text.Editable
import android.text.TextWatcher
import app.core.OneClickTradingViewModel

class InputTextWatcher( private val exchange: OneClickTradingViewModel ) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            // Clearing the field sends nothing, while typing "12" sends "1" and then "12".
            if(it.length > 0){
                exchange.selectOrder(editable.toString())
            }
        }
    }

}
