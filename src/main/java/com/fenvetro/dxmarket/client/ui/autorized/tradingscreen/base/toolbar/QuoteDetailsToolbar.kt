/*
 * Supplies a toolbar whose whole content is one custom view inflated from
 * QuoteDetailsToolbarBinding, with an empty title and no logo or up indicator. The background
 * comes from a color resource. The view accessors below read the binding while the object is
 * constructed, so inflation runs as soon as the toolbar is created rather than on first use of the
 * layout. The toolbar reports itself as always expanded and never collapsible.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.core.Toolbar2
import androidx.core.content.ContextCompat
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView
import com.fenvetro.dxmarket.library.databinding.QuoteDetailsToolbarBinding

class QuoteDetailsToolbar(
    val context: Context,
    val onClose: () -> Unit,
) : Toolbar2 {

    data class QuoteDetailsState(
        val instrumentSymbol: String,
        val instrumentDescription: String,
        val isTradingOpened: Boolean
    )

    private val binding: QuoteDetailsToolbarBinding by lazy {
        QuoteDetailsToolbarBinding.inflate(LayoutInflater.from(context))
    }

    val instrumentSymbolView: TextView = binding.instrumentSymbol
    val instrumentDescriptionView: TextView = binding.instrumentDescription
    val tradeButtonView: TextView = binding.tradeButton
    /**
     * Nullable because the binding exposes this view as nullable, so callers must handle a layout
     * without it.
     */
    val oneClickTradingView: OneClickTradingView? = binding.oneClickTrading

    override fun customView(context: Context): View = binding.root

    override fun getTitle(): CharSequence = ""

    override fun hasCustomView(): Boolean = true

    override fun logo(context: Context): Drawable? = null

    override fun homeAsUpIndicator(context: Context): Drawable? = null

    override fun background(context: Context): Drawable? {
        // A color resource passed to getDrawable yields a plain color drawable.
        return ContextCompat.getDrawable(context, R.color.toolbar_bg)
    }

    /**
     * Fixed values: the toolbar never collapses and is always expanded.
     */
    val isCollapsible: Boolean
        get() = false

    val isExpanded: Boolean
        get() = true
}
