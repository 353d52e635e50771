/*
 * Hands out one QuoteStreams per key, creating it from preferences on first request and caching
 * it. The primary account resolves to the last selected account id.
 */
package app.core

import android.content.Context
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences

class ProviderRegistry(
    private val context: Context,
    private val appPrefs: ApplicationPreferences
) : ValueProvider2 {
    private val providerCache = mutableMapOf<String, QuoteStreams>() // Cache : key -> QuoteStreams

    override fun get(key: String): QuoteStreams {
        return providerCache.getOrPut(key) { AppPreferences(context, key) }
    }

    override val primary: QuoteStreams? get() {
        return lastLoggedIn
    }

    override val lastLoggedIn: QuoteStreams? get() {
        val lastUsedAccount = appPrefs.selectedAccountId.get()
        // An empty stored id means no account, so the method returns null instead of caching an
        // entry for the empty key.
        if (lastUsedAccount.isEmpty()) return null
        return get(lastUsedAccount)
    }
}
