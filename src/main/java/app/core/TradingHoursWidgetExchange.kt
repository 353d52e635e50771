/*
 * Contract a widget binds to: one expand/collapse holder plus an observable of TradingHoursState
 * values to subscribe to.
 */
package app.core

import io.reactivex.Observable

/**
 * What the trading-hours widget shows: its expand/collapse state and the instrument's weekly
 * schedule.
 */
interface TradingHoursWidgetExchange {
    val expandCollapseExchange: PortfolioState
    val state: Observable<TradingHoursState>
}
