/*
 * Builds the trading hours widget's inputs from a stream of symbol details.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import io.reactivex.Observable
import app.core.PortfolioState
import app.core.TradingHoursState
import app.core.TradingHoursWidgetExchange
import app.core.SymbolDetailsResultData
import app.core.TradingHoursStateMapper
import app.core.ViewStateHolder

class TradingHoursWidgetExchangeImpl(symbolDetailsResultDataObservable: Observable<SymbolDetailsResultData>) : TradingHoursWidgetExchange {

    /**
     * Created on first access and then reused, so every reader shares one expand/collapse holder.
     */
    override val expandCollapseExchange: PortfolioState by lazy {
        ViewStateHolder()
    }

    /**
     * Each symbol details emission is first mapped to a schedule and then wrapped into the list
     * state. Errors and completion from the source pass through unchanged.
     */
    override val state: Observable<TradingHoursState> = symbolDetailsResultDataObservable
        .map(TradingHoursStateMapper.SCHEDULE_FROM_SYMBOL_DETAILS)
        .map(TradingHoursStateMapper.WRAP_WATCHLIST_LIST)
}
