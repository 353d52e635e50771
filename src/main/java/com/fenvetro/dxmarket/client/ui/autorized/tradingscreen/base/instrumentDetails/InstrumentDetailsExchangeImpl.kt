package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import app.core.Exchange
import io.reactivex.Observable
import app.core.SelectedAccountModel
import core.StateProvider
import app.core.SwitchingAdapter
import app.core.SymbolDetailsResultData
import app.core.ViewStateHolder

class InstrumentDetailsExchangeImpl(
    private val symbolDetailsResultDataObservable: Observable<SymbolDetailsResultData?>,
    private val selectedAccountModel: SelectedAccountModel
) : StateProvider {

    /**
     * Built on the first read of controller and then reused, so every reader of controller shares
     * one ViewStateHolder.
     */
    private val expandCollapseExchange = lazy {
        ViewStateHolder()
    }

    override val controller: Exchange
        get() = expandCollapseExchange.value

    // Every symbol details result is mapped to the widget's screen state.
    override val state: Observable<StateProvider.ScreenStateData>
        get() = symbolDetailsResultDataObservable.map(SwitchingAdapter(this))

}
