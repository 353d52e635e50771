/*
 * FrameLayout that inflates the currency button layout into itself and forwards taps on its
 * container to a replaceable callback, which by default is a no-op.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.MenuSwitchCurrencyButtonBinding

internal class CurrencySwitchButton(
    context: Context,
    attributes: AttributeSet?
) : FrameLayout(context, attributes) {
    val binding: MenuSwitchCurrencyButtonBinding

    /**
     * The listener reads this property at click time, so assigning it after construction takes
     * effect.
     */
    var onClickCallback: () -> Unit = CurrencySwitchButtonDefaultCallback

    init {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.menu_switch_currency_button, this, false)

        addView(view)

        binding = MenuSwitchCurrencyButtonBinding.bind(view)
        binding.container.setOnClickListener(
            View.OnClickListener {
                onClickCallback.invoke()
            }
        )
    }
}
