/*
 * Contract for keeping one socket address per key, plus a shared no-op instance for callers that
 * need a cache object but want no fallback.
 */
package app.core

/**
 * Remembers the last trading address resolved under a key, to fall back on when the balancer
 * cannot be reached.
 */
interface TradingAddressCache {

    /** Stores [address] under [key] and returns the address to use. */
    fun cache(key: String, address: SocketAddress): SocketAddress

    /**
     * Returns null when nothing is stored under key, so every caller must handle a miss.
     */
    fun get(key: String): SocketAddress?

    companion object {
        /** Keeps nothing: every address passes through and nothing is found. */
        @JvmField
        val EMPTY: TradingAddressCache = object : TradingAddressCache {
            override fun cache(key: String, address: SocketAddress): SocketAddress = address

            override fun get(key: String): SocketAddress? = null
        }
    }
}
