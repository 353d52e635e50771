package app.core

/**
 * Pairs a result with an optional handler run on cancellation.
 */
data class CompletedWithCancellation(
  val result: Any?,
  val onCancellation: UnaryFunction<Throwable, UnitValue>?,
)
