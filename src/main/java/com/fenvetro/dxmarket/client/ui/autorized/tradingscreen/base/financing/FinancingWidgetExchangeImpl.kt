/*
 * Turns a symbol-details stream into the financing widget's state stream by mapping each result
 * through SwitchingAdapter with this source. It also holds one expand/collapse state holder,
 * created lazily.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing

import app.core.PortfolioState
import app.core.ShortLongSource
import app.core.SwitchingAdapter
import app.core.SymbolDetailsResultData
import app.core.ViewStateHolder
import io.reactivex.Observable

class FinancingWidgetExchangeImpl(
    symbolDetailsResultDataObservable: Observable<SymbolDetailsResultData>
) : ShortLongSource {

    override val expandCollapseExchange: PortfolioState by lazy { ViewStateHolder() }

    /**
     * cast ends the stream with an error if a mapped value is not a ShortLongSource.State.
     */
    override val state = symbolDetailsResultDataObservable.map(SwitchingAdapter(this)).cast(ShortLongSource.State::class.java)

}
