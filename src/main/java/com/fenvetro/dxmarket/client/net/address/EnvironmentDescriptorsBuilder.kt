package com.fenvetro.dxmarket.client.net.address

import app.core.TradingAddressCache
import com.fenvetro.dxmarket.client.net.TradingAddressCacheLookup
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences

/**
 * Builds the parts the balanced environment descriptors share.
 */
object EnvironmentDescriptorsBuilder {

    /**
     * The address cache of a balanced server, kept in [preferences]; with none, nothing is cached.
     */
    @JvmStatic
    fun buildBalancedServer(preferences: ApplicationPreferences?): () -> TradingAddressCache =
        TradingAddressCacheLookup(preferences)
}
