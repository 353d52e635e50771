package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingFragment
import io.reactivex.functions.Consumer

/**
 * Shows a one-click order's error in an error snackbar (the StateConsumer branch of
 * [OneClickTradingFragment]).
 */
class OneClickErrorConsumer(private val target: OneClickTradingFragment) : Consumer<ErrorMessage> {

    override fun accept(value: ErrorMessage) {
        ErrorSnackbarMessage(value).let {
            target.showMessage(MessageDisplay.Message.Text(it.text, type = it.type))
        }
    }
}
