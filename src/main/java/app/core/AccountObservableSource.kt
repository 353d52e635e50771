/*
 * An Rx source of the close's margin text: it emits an empty state, then listens to the close
 * model's summary updates and emits formatted text for each matching validation; cancelling
 * removes the listener.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl
import com.fenvetro.mobile.dxplatform.api.editor.validation.CloseOrderValidationParamsTO
import com.fenvetro.pipestone.common.api.Decimal
import com.taldalin.dx.R
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.text.DecimalFormat

/**
 * The close's margin impact for the account: blank until the server validates this position's
 * close, then the margin its validation gives (the close's margin rule default) in the account's
 * currency, as the close-by screen shows its own.
 */
class AccountObservableSource(
    val owner: PositionCloseExchangeImpl,
    val account: AccountData
) : ObservableOnSubscribe<TextViewState> {

    override fun subscribe(emitter: ObservableEmitter<TextViewState>) {
        // The empty state goes out first, so a subscriber has something to show before any
        // validation arrives.
        emitter.onNext(TextViewState.Builder().build())
        val callback = object : DefaultOrderListener(2) {
            override fun onSummaryUpdated(order: OrderEditorPresenter) {
                val values = (order.validationDetails.orderValidation as? CloseOrderValidationParamsTO)
                    ?.requiredMarginRule?.defaultValueExpression?.values
                // An update is ignored, leaving the last text in place, if it is for another
                // order, comes after disposal, has no close validation, or has other than exactly
                // one value.
                if (!owner.model.matches(order) || emitter.isDisposed || values == null || values.size != 1) return
                val margin = Decimal.toDouble(values.get(0))
                // In an English locale, -1234.5 on a USD account shows as "-1,234.50 USD" in the
                // negative colour.
                emitter.onNext(TextViewState.Builder().addText(
                    DecimalFormat("#,##0.00").format(margin) + " " + account.accountCurrency.currencyCode,
                    if (margin < 0) R.color.tile_negative_text else R.color.text_main
                ).build())
            }
        }
        owner.model.addCallback(callback)
        emitter.setCancellable { owner.model.removeCallback(callback) }
    }
}
