/*
 * Contract for a check holder with one nullable listener for success, error with code and message,
 * or cancel. Its Checks extends FingerprintSupport.Checks.
 */
package app.core

interface StateHolder3 {
    fun setListener(listener: Listener?)
    fun reset()
    fun getChecks(): Checks

    interface Checks : FingerprintSupport.Checks

    interface Listener {
        fun onSuccess()

        fun onError(errorCode: Int, errorMessage: CharSequence)

        fun onCancel()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
