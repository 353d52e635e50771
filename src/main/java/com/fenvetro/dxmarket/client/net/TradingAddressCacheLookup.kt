/*
 * Callable factory for the trading address cache used by address lookups.
 */
package com.fenvetro.dxmarket.client.net

import app.core.CachedAddressResolver
import app.core.TradingAddressCache
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences

class TradingAddressCacheLookup(
    private val preferences: ApplicationPreferences?
) : () -> TradingAddressCache {

    override fun invoke(): TradingAddressCache {
        // Without preferences there is nothing to resolve from, so the empty cache is returned;
        // otherwise a preference-backed resolver is created on each call.
        val pref = preferences ?: return TradingAddressCache.EMPTY
        return CachedAddressResolver(pref)
    }

}
