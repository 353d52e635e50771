package app.core

interface ErrorHandler : kotlinx.coroutines.DisposableHandle {

  /**
   * Handles the given error.
   *
   * @param e - exception to "handle"
   *
   * @return true, if error is handled, false otherwise.
   */
  fun handleError(e: Throwable): Boolean

}
