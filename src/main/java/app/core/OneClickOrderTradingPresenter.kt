/*
 * Forwards user actions straight to the model: input text passes through as given, null included,
 * and enable and disable set the one-click flag to true or false.
 */
package app.core

class OneClickOrderTradingPresenter(private val oneClickOrderTradingModel: OneClickOrderTradingModel) :
    OneClickOrderTradingActions {
    override fun updateInput(input: String?) {
        oneClickOrderTradingModel.setInput(input)
    }

    override fun enableOneClickTrading() {
        oneClickOrderTradingModel.setOneClickTradingEnabled(true)
    }

    override fun disableOneClickTrading() {
        oneClickOrderTradingModel.setOneClickTradingEnabled(false)
    }
}
