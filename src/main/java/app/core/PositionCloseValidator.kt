package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl

/**
 * Reports quantity errors for the close-position size field through the emitter.
 */
class PositionCloseValidator(
  val positionCloseExchange: PositionCloseExchangeImpl,
  val emitter: Emitter<UserMessage.Event>
) : OrderValidatorBase(2) {

  override fun validate(order: OrderData) {
    val model = positionCloseExchange.model
    // Only orders of this position are reported, and only while someone listens.
    if (model.matches(order) && !emitter.isDisposed()) {
      // A non-empty quantityError yields an error; an empty one clears any earlier error on the
      // same "position.close.size" field.
      if (order.quantityError.isNotEmpty() ) {
        val text = TextSource(order.quantityError)
        emitter.onNext(FieldError(text, "position.close.size"))
      } else {
        emitter.onNext(FieldErrorCleared( "position.close.size" ))
      }
    }
  }
}
