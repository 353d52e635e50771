/*
 * Defines what an editor screen reads from its model as RxJava streams, and how the screen feeds
 * input and lifecycle calls back.
 */
package app.core

import io.reactivex.Observable

/**
 * What an editor model of one open position offers its screen: the account and the position it
 * works on, its instrument's quotes, the size typed in, and editor callbacks.
 */
interface BaseContract {
    val contextAccount: Observable<AccountData>
    val positionState: Observable<PositionData>
    val quotes: Observable<MiniChartQuote>

    /**
     * The size typed in; setting it enters it as the order's quantity.
     */
    var positionSize: String

    /**
     * Whether the editor presenter is this model's own.
     */
    fun matches(order: OrderEditorPresenter): Boolean

    /**
     * Listeners hear the editor's summary events. In BaseOrderEditorModel, adding a listener also
     * attaches the editor when it is detached.
     */
    fun addCallback(callback: TradingEventListener)
    fun removeCallback(callback: TradingEventListener)

    /**
     * Asks the editor for a fresh validation.
     */
    fun refresh()

    /**
     * Detaches the editor from its feed.
     */
    fun dispose()
}
