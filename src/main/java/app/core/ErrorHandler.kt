package app.core

interface ErrorHandler : ErrorConsumer {

  /**
   * Handles the given error.
   *
   * @param e - exception to "handle"
   *
   * @return true, if error is handled, false otherwise.
   */
  fun handleError(e: Throwable): Boolean

}
