/*
 * Supplies the instrument details widget with a controller and a stream of screen states. The
 * controller is one lazily created ViewStateHolder. Each SymbolDetailsResultData is mapped through
 * a SwitchingAdapter built around this provider, and the result is cast to InstrumentDetailsState.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails

import app.core.InstrumentDetailsState
import app.core.SwitchingAdapter
import app.core.PortfolioState
import io.reactivex.Observable
import app.core.SelectedAccount
import core.StateProvider
import app.core.SymbolDetailsResultData
import app.core.ViewStateHolder

class InstrumentDetailsExchangeImpl(
    private val symbolDetailsResultDataObservable: Observable<SymbolDetailsResultData>,
    val selectedAccountModel: SelectedAccount
) : StateProvider {

    /**
     * Lazy creation means the holder is built on the first read of controller, and every later
     * read returns that same instance.
     */
    private val expandCollapseExchange = lazy {
        ViewStateHolder()
    }

    override val controller: PortfolioState
        get() = expandCollapseExchange.value

    // Every symbol details result is mapped to the widget's screen state.
    override val state: Observable<InstrumentDetailsState>
        get() = symbolDetailsResultDataObservable.map(SwitchingAdapter(this)).cast(InstrumentDetailsState::class.java)

}
