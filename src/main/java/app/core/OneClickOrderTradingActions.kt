/*
 * Three calls: record the typed quantity text, which may be null, and switch one-click trading on
 * or off.
 */
package app.core

/** What the one-click panel asks of its model, as OneClickOrderTradingPresenter carries it out. */
interface OneClickOrderTradingActions {
    fun updateInput(input: String?)

    fun enableOneClickTrading()

    fun disableOneClickTrading()
}
