/*
 * A closed set of seven outcomes a verification can end with, from success to permanent lockout.
 */
package com.fenvetro.dxmarket.client.ui.passcode.model

enum class VerificationResult {
    VERIFIED,
    VERIFICATION_FAILED,
    VERIFICATION_FINGERPRINT_FAILED,
    VERIFICATION_ABORTED,
    VERIFICATION_CANCELED,
    VERIFICATION_LOCKOUT,
    VERIFICATION_LOCKOUT_PERMANENT
}
