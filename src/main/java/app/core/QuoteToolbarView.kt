package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbar
import io.reactivex.Observable

/**
 * View for interactions on quote toolbar
 */
interface QuoteToolbarView {

    /**
     * Emits the toolbar state the view renders.
     */
    val state: Observable<QuoteDetailsToolbar.QuoteDetailsState>

    fun close()
}
