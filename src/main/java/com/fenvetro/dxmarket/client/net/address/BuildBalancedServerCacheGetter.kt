/*
 * A no-argument function that turns its receiver into an address cache. It returns a
 * CachedAddressResolver over ApplicationPreferences, or TradingAddressCache.EMPTY when the
 * receiver is null.
 */
package com.fenvetro.dxmarket.client.net.address

import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import app.core.CachedAddressResolver
import kotlin.jvm.internal.Intrinsics
import app.core.TradingAddressCache
import kotlin.jvm.internal.FunctionReferenceImpl

class BuildBalancedServerCacheGetter(preferences: Any?) : FunctionReferenceImpl(0, preferences, Intrinsics::class.java, "getCache", "getCache(Lcom/fenvetro/dxmarket/client/preferences/ApplicationPreferences;)Lcom/fenvetro/dxmarket/client/net/address/TradingAddressCache;", 1), () -> Any? {

    override fun invoke(): TradingAddressCache {
        // The cast is nullable, so null gives EMPTY, but a non-null receiver of another type
        // throws ClassCastException.
        val preferences = receiver as ApplicationPreferences?
        return preferences?.let { CachedAddressResolver(it) } ?: TradingAddressCache.EMPTY
    }
}
