/*
 * Shows one label inside a toolbar fragment built on the empty-portfolio layout. The label's text
 * comes from a string resource passed to the constructor and is set once the view exists.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import app.core.EventsScreenContract
import app.core.FragmentEmptyPortfolioBinding
import app.core.ToolbarFragment

class EmptyPortfolioPageFragment(
        @StringRes val textRes: Int,
        exchange: EventsScreenContract,
) : ToolbarFragment(R.layout.fragment_empty_portfolio, exchange) {

    private val binding: FragmentEmptyPortfolioBinding by viewBinding(FragmentEmptyPortfolioBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getText returns the resource as a CharSequence, so any styled spans in the string are
        // kept.
        binding.label.text = getText(textRes)
    }
}
