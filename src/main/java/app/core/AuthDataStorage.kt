/*
 * Implements StringStore on the encryptedAuthData preference: save writes it, load reads it, and
 * clear stores an empty string rather than removing the entry.
 */
package app.core

import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences

class AuthDataStorage(
    private val appPreferences: ApplicationPreferences
) : StringStore {

    override fun save(value: String) =
        appPreferences.encryptedAuthData.set(value)

    override fun load(): String = appPreferences.encryptedAuthData.get()

    override fun clear() =
        appPreferences.encryptedAuthData.set("")
}
