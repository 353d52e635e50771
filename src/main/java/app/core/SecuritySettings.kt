/*
 * Holds a user's login security as mutable properties, except remember-me, which is write-only
 * here. It is set through setRememberMe and seen back only through isSavePasswordEnabled. Quick
 * login and save-password are exposed as queries rather than stored properties.
 */
package app.core

/**
 * The security settings of one user: passcode, fingerprint, remembered user name.
 */
interface SecuritySettings {
    var isPasscodeEnabled: Boolean

    /** The passcode as stored, already encrypted; "" when none is set. */
    var encryptedPasscode: String

    var isFingerprintEnabled: Boolean

    /** False as soon as the device can no longer check a fingerprint. */
    var isBiometricSupported: Boolean

    fun setRememberMe(value: Boolean)

    /** Whether the login may be saved: the user asked to be remembered. */
    fun isSavePasswordEnabled(): Boolean

    /** Whether a quick login (passcode or fingerprint) is set up. */
    fun isQuickLoginEnabled(): Boolean

    var userName: String

    /** Drops the passcode and everything that depends on it. */
    fun clearPasscode()
}
