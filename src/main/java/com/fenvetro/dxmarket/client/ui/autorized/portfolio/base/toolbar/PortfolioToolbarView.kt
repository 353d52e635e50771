/*
 * Inflates the portfolio toolbar layout into this RelativeLayout and exposes the inflated views
 * through a view binding.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.ToolbarPortfolioBinding

/**
 * Only a Context constructor exists, so the view is built in code rather than from XML.
 */
@SuppressLint("ViewConstructor")
class PortfolioToolbarView(context: Context) : RelativeLayout(context) {

    init {
        // attachToRoot true places the layout's views directly under this view.
        LayoutInflater.from(context).inflate(R.layout.toolbar_portfolio, this, true)
    }

    // declared after the inflation so that the binding finds the inflated views
    val binding: ToolbarPortfolioBinding by viewBinding(ToolbarPortfolioBinding::bind)

}
