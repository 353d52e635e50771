/*
 * Pairs a nullable result with an optional handler that takes a Throwable.
 */
package app.core

data class CompletedWithCancellation(
  val result: Any?,
  val onCancellation: Function1<Throwable, kotlin.Unit>?,
)
