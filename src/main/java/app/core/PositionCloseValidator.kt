/*
 * Turns order-summary updates into close-size field messages for a position-close screen and
 * pushes them into an ObservableEmitter.
 */
package app.core

import io.reactivex.ObservableEmitter
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl

class PositionCloseValidator(
  val positionCloseExchange: PositionCloseExchangeImpl,
  val emitter: ObservableEmitter<TextMessage>
) : DefaultOrderListener(2) {

  override fun onSummaryUpdated(order: OrderEditorPresenter) {
    val model = positionCloseExchange.model
    // Only orders of this position are reported, and only while someone listens.
    if (model.matches(order) && !emitter.isDisposed()) {
      // The first quantity error wins. With no errors, orEmpty gives an empty string, and only the
      // field key is sent as a FieldError.
      val quantityError = order.orderType.quantityField.errors.firstOrNull().orEmpty()
      if (quantityError.isNotEmpty() ) {
        val text = ErrorMessage(quantityError)
        emitter.onNext(FieldErrorMessage(text, "position.close.size"))
      } else {
        emitter.onNext(FieldError( "position.close.size" ))
      }
    }
  }
}
