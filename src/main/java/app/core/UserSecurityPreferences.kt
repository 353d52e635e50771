/*
 * Security settings backed by the preference store. Each property reads or writes its preference
 * on every access, with no caching, so values reflect the store at that moment. Quick login
 * derives from the passcode and fingerprint flags.
 */
package app.core

import android.content.Context

class UserSecurityPreferences(
    private val userPreferences: QuoteStreams,
    private val context: Context
) : SecuritySettings {
    override var isPasscodeEnabled: Boolean
        get() = userPreferences.passcodeEnabled().get()
        set(value) {
            userPreferences.passcodeEnabled().set(value)
        }

    override var encryptedPasscode: String
        get() = userPreferences.encryptedPasscode().get()
        set(value) {
            userPreferences.encryptedPasscode().set(value)
        }

    override var isFingerprintEnabled: Boolean
        get() = userPreferences.fingerprintEnabled().get()
        set(value) {
            userPreferences.fingerprintEnabled().set(value)
        }

    override var isBiometricSupported: Boolean
        get() {
            // Reading has a side effect: if the fingerprint checker reports not visible, the
            // stored flag is forced to false before being returned. A stored true therefore
            // survives only while the checker passes.
            if (!FingerprintChecker(context).isVisible()) {
                userPreferences.biometricSupported().set(false)
            }
            return userPreferences.biometricSupported().get()
        }
        set(value) {
            userPreferences.biometricSupported().set(value)
        }

    /**
     * Remember-me is the same preference that isSavePasswordEnabled reads, so setting it changes
     * that method's result.
     */
    override fun setRememberMe(value: Boolean) {
        userPreferences.rememberMe().set(value)
    }

    override fun isSavePasswordEnabled(): Boolean = userPreferences.rememberMe().get()

    /**
     * True when either flag is on. For example, passcode off and fingerprint on still allows quick
     * login.
     */
    override fun isQuickLoginEnabled(): Boolean = isPasscodeEnabled || isFingerprintEnabled

    override var userName: String
        get() = userPreferences.userName().get()
        set(value) {
            userPreferences.userName().set(value)
        }

    /**
     * Empties the stored passcode and disables both passcode and fingerprint, so
     * isQuickLoginEnabled returns false afterwards. The userName, remember-me and biometric flags
     * are left unchanged.
     */
    override fun clearPasscode() {
        userPreferences.run {
            encryptedPasscode().set("")
            passcodeEnabled().set(false)
            fingerprintEnabled().set(false)
        }
    }
}
