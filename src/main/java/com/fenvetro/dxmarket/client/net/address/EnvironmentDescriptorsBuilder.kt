package com.fenvetro.dxmarket.client.net.address

import app.core.TradingAddressCache

/**
 * Builds the parts the balanced environment descriptors share.
 */
object EnvironmentDescriptorsBuilder {

    /**
     * The address cache of a balanced server, kept in [preferences]; with none, nothing is cached.
     */
    @JvmStatic
    fun buildBalancedServer(preferences: Any?): () -> TradingAddressCache =
        BuildBalancedServerCacheGetter(preferences)
}
