/*
 * Contract of the fingerprint setup step: one verification source and three user-driven actions.
 */
package app.core

/**
 * The fingerprint offer of the onboarding: the check it runs, and the user's answers.
 */
interface FingerprintSetupExchange {
    val enterFingerprintVM: VerificationSource

    fun enableFingerprint()

    fun skipFingerprint()

    fun cancel()
}
