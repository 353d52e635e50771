/*
 * Keeps one auth value in application preferences and a passcode for each user in user settings.
 * Each is encrypted through the SecurityChecker under its own key name: AUTH_KEY_NAME for the auth
 * value, and the user name plus a passcode suffix for a passcode. Writes go through getContainer.
 * Reads go through decryptIfNeeded. Removing a passcode, or clearing the auth value, deletes the
 * checker's key before the stored data.
 */
package app.core

import android.util.Log
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.fenvetro.dxmarket.client.security.impl.SecurityException

class SecurityStore(
    appPrefs: ApplicationPreferences,
    private val userSettings : Store,
    private val securityHelper : SecurityChecker
) : KeyValueStore {
    private val prefs : StringStore =
        AuthDataStorage(appPrefs)

    private var currentUser : SecuritySettings? = null

    /**
     * If encryption throws, an empty passcode is stored, and contains then reports false for this
     * user.
     */
    override fun put(user : String, key : String) {
        getUserStore(user).encryptedPasscode = getContainer(user + PASSCODE, key)
    }

    /**
     * Checks only that something is stored. It does not check whether the stored value will
     * decrypt.
     */
    override fun hasValue() : Boolean {
        return prefs.load().isNotEmpty()
    }

    override fun getValue() : String {
        return decryptIfNeeded(AUTH_KEY_NAME, prefs.load())
    }

    override fun getString(userName : String) : String {
        return decryptIfNeeded(userName + PASSCODE, getUserStore(userName).encryptedPasscode)
    }

    override fun contains(userName : String) : Boolean {
        return getUserStore(userName).encryptedPasscode.isNotEmpty()
    }

    override fun remove(userName : String) {
        securityHelper.removeKey(userName + PASSCODE)
        getUserStore(userName).clearPasscode()
    }

    override fun select(key : String) {
        prefs.save(getContainer(AUTH_KEY_NAME, key))
    }

    override fun clear() {
        securityHelper.removeKey(AUTH_KEY_NAME)
        prefs.clear()
    }

    private fun decryptIfNeeded(keyString : String, str : String) : String {
        var result = str
        try {
            // Example: user "ann" decrypts under "ann.security.passcode". If that key is absent or
            // the text is empty, the stored text is returned as it is. A decryption failure also
            // leaves it unchanged.
            result = if (str.isNotEmpty() && securityHelper.containsKey(keyString))
                securityHelper.decrypt(str, keyString) else str
        } catch (e : SecurityException) {
            Log.e(LOG_TAG, e.message ?: EMPTY_MESSAGE)
        }
        return result
    }

    /**
     * Returns an empty string when encryption throws SecurityException, so the caller stores an
     * empty value.
     */
    private fun getContainer(keyString : String, str : String) : String {
        var result : String = ""
        try {
            result = securityHelper.encrypt(keyString, str)
        } catch (e : SecurityException) {
            Log.e(LOG_TAG, e.message ?: EMPTY_MESSAGE)
        }
        return result
    }

    private fun getUserStore(userName : String) : SecuritySettings {
        // The cached store's key is read, but the store is always fetched again.
        if (currentUser?.userName != userName) currentUser?.apply {}
        return userSettings.get(userName).apply { currentUser = this }
    }

}

private const val LOG_TAG = "SECURITY_STORE_TAG"
private const val PASSCODE = ".security.passcode"
private const val EMPTY_MESSAGE = "EMPTY MESSAGE"
/**
 * The key name under which the auth value is encrypted, decrypted and removed.
 */
const val AUTH_KEY_NAME = "security.auth.key"
