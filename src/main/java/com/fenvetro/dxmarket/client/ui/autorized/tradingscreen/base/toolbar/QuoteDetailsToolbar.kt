package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.QuoteDetailsToolbarBinding
import app.core.Toolbar2
import app.core.getDrawable
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView

/**
 * Inflation happens during construction because the fields below read the lazy binding, so the
 * context must be usable here.
 */
internal class QuoteDetailsToolbar(
    private val context: Context,
    private val onClose: () -> Unit,
) : Toolbar2 {

    data class QuoteDetailsState(
        val instrumentSymbol: String,
        val instrumentDescription: String,
        val isTradingOpened: Boolean
    )

    /**
     * Inflated without a parent, so the root gets no layout params from a container.
     */
    private val binding: QuoteDetailsToolbarBinding by lazy {
        QuoteDetailsToolbarBinding.inflate(LayoutInflater.from(context))
    }

    val instrumentSymbolView: TextView = binding.instrumentSymbol
    val instrumentDescriptionView: TextView = binding.instrumentDescription
    val tradeButtonView: TextView = binding.tradeButton
    /**
     * Nullable because the view binding marks it absent in some layout configurations; callers
     * must handle null.
     */
    val oneClickTradingView: OneClickTradingView? = binding.oneClickTrading

    /**
     * The passed context is ignored and every call returns the same root view, so it must not be
     * attached to two parents.
     */
    override fun createView(context: Context): View = binding.root

    override val title: CharSequence
        get() = ""

    override val isTitleVisible: Boolean
        get() = true

    override fun getStartDrawable(context: Context): Drawable? = null

    override fun getEndDrawable(context: Context): Drawable? = null

    override fun getBackground(context: Context): Drawable {
        return getDrawable(context, R.color.toolbar_bg)
    }

    override val isCollapsible: Boolean
        get() = false

    override val isExpanded: Boolean
        get() = true
}
