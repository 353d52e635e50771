/*
 * Declares access to a verification source plus refresh, reset and cancel operations.
 */
package app.core

interface VerificationController {
    fun source(): VerificationSource

    fun refresh()
    fun reset()
    fun cancel()
}
