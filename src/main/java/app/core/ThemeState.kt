/*
 * Declares a chart screen contract with callbacks for refresh, reset, zoom, chart type, period,
 * close, buy and sell, plus streams of actions and chart states. Chart type and period arrive as
 * plain Ints, and the balance and history states carry an account id.
 */
package app.core

import io.reactivex.Observable

interface ThemeState {

    val actions: Observable<Action>

    val state: Observable<ChartState2>

    fun onRefresh()
    fun onReset()
    fun onZoomOut()
    fun onZoomIn()
    fun onTypeChanged(chartType: Int)
    fun onClose()
    fun onPeriodChanged(period: Int)
    fun onBuy()

    fun onSell()

    sealed class Action {
        object ActionState : Action()
    }

    sealed class ChartState2 {
        object Empty : ChartState2()
        object Ready : ChartState2()
        object Error : ChartState2()
        object Idle : ChartState2()
        object Loading : ChartState2()
        object Refreshing : ChartState2()

        data class AccountBalances(val accountId: Int) : ChartState2()
        data class TradeHistory(val accountId: Int) : ChartState2()
    }
}
