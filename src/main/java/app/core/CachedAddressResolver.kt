/*
 * Stores one SocketAddress per key in ApplicationPreferences as two entries: the key itself holds
 * "host:port" and the key plus ".http" holds the backend websocket URL. get rebuilds the address
 * from both entries.
 */
package app.core

import com.fenvetro.dxmarket.client.net.address.PlatformParam
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences

class CachedAddressResolver(private val preferences: ApplicationPreferences) : TradingAddressCache {

    override fun cache(s: String, bj: SocketAddress): SocketAddress {
        preferences.getCachedUrl("$s").set("${bj.host}:${bj.port}")
        val h = preferences.getCachedUrl("$s.http")
        val websocketUrlFromBackend = bj.websocketUrlFromBackend
        // Writing with orEmpty stores a missing URL as an empty string, and get reads that back as
        // null.
        h.delegate.putString(h.key, websocketUrlFromBackend.orEmpty())
        return bj
    }

    override fun get(s: String): SocketAddress? {
        val hostPort = preferences.getCachedUrl("$s").get()
        val h = preferences.getCachedUrl("$s.http").get().takeIf(String::isNotEmpty)
        // If the stored host:port is absent or invalid, get returns null whatever the websocket
        // entry holds.
        return if (PlatformParam.SOCKET_ADDRESS.isValid(hostPort)) {
            SocketAddress(hostPort = hostPort, websocketUrlFromBackend = h)
        } else {
            null
        }
    }
}
