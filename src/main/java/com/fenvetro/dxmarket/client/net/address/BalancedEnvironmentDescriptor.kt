/*
 * Resolves a socket address for one platform from an HTTP load balancer, and falls back to a
 * cached copy when the lookup fails. getItems returns a Maybe built on a MultiActionListener and
 * subscribed on the io scheduler. The companion note says that listener's balancer case calls
 * produceAddress, which runs resolveFromBalancer. That method fetches a text body through a lazily
 * built Retrofit service and parses it into socket and HTTP addresses. It then stores the result
 * in the address cache under this descriptor's key and emits it, or completes empty.
 */
package com.fenvetro.dxmarket.client.net.address

import android.util.Log
import app.core.ServerAddress
import app.core.KeyedCollection
import app.core.MultiActionListener
import app.core.SocketAddress
import app.core.TextConverterFactory
import app.core.TradingAddressCache
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import java.util.LinkedHashMap
import java.util.Objects
import java.util.Scanner
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

internal open class BalancedEnvironmentDescriptor(
        private val priority: Int,
        override val key: String,
        private val environment: ServerAddress,
        addressCache: () -> TradingAddressCache
) : KeyedCollection {

    /**
     * The factory is called once, at construction, so every lookup by this instance uses the same
     * cache.
     */
    private val addressCache = addressCache()
    private val balancerService by lazy {

        val baseUrlStr = "${environment.balancerHost}/"
                .let { if (!it.startsWith("http://") && !it.startsWith("https://")) "https://$it" else it }

        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BODY
                })
                .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS))
                .build()

        Retrofit.Builder()
                .baseUrl(baseUrlStr)
                .client(okHttpClient)
                .addConverterFactory(TextConverterFactory())
                .build()
                .create(BalancerService::class.java)
    }

    interface BalancerService {
        @GET("balancer")
        fun fetchAddresses(@Query("platform") platformName: String): Call<String>
    }

    /**
     * Reports the priority passed in, not a number of items.
     */
    override fun getCount() = priority

    override fun getItems(): Maybe<SocketAddress> {
        val platformName = environment.platformName
        // Nothing runs until subscription. MaybeSubscribeOn then subscribes this source on the io
        // scheduler, which keeps the blocking lookup off the subscriber's thread.
        val create = MaybeCreate<SocketAddress>(MultiActionListener(this, platformName))
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        return MaybeSubscribeOn(create, scheduler)
    }

    private fun resolveFromBalancer(platformName: String, emitter: MaybeEmitter<SocketAddress>) {
        try {
            // execute() blocks, and any network failure throws into the catch below, which falls
            // back to the cache.
            val response = balancerService.fetchAddresses(platformName).execute()
            // A non-successful status completes empty without looking at the cache; only thrown
            // errors reach the cached value.
            if (response.isSuccessful()) {
                // parseParams throws on an invalid value or an unknown postfix, and that also
                // lands in the catch.
                val addrs = parseParams(response.body()!!)

                if (addrs.isEmpty()) {
                    Log.w("DXM-TRANSPORT", "Failed to resolve address from balancer the response is empty")
                    emitter.onComplete()
                    return
                }

                val socketAddress = addrs.get(PlatformParam.SOCKET_ADDRESS)
                val httpAddress = addrs.get(PlatformParam.HTTP_ADDRESS)

                if (socketAddress == null) {
                    Log.w("DXM-TRANSPORT", "Failed to resolve address from balancer the socket address is empty")
                    emitter.onComplete()
                    return
                }

                val socketAddressValue = SocketAddress(socketAddress, httpAddress)

                // The entry name is the prefix plus key, so key eu writes balancer_address_key.eu.
                // What cache() returns is emitted, not socketAddressValue itself.
                val cached = addressCache.cache(BALANCER_ADDRESS_KEY + key, socketAddressValue)
                emitter.onSuccess(cached)
            } else {
                emitter.onComplete()
            }
        } catch (t: Throwable) {
            // Same entry name as the write above, so only this descriptor's last successful result
            // can come back.
            val cached = addressCache.get(BALANCER_ADDRESS_KEY + key)

            if (cached == null) {
                Log.w("DXM-TRANSPORT", "No address on the cached addresses", t)
                emitter.onComplete()
            } else {
                Log.w("DXM-TRANSPORT", "Failed to resolve address from balancer, use cached values", t)
                emitter.onSuccess(cached)
            }
        }
    }

    fun parseParams(content: String): Map<PlatformParam, String> {
        val keys = environment.platformName
        val result = LinkedHashMap<PlatformParam, String>()
        Scanner(content).apply {
            lines@ while (hasNextLine()) {
                val line = nextLine()
                val selectedLines: Array<String> = line.split("=").toTypedArray()

                if (selectedLines[0].startsWith(keys)) {
                    val value = selectedLines[1]
                    val name = selectedLines[0].replace(keys, "")

                    for (type in PlatformParam.values()) {
                        if (type.postfix == name) {
                            // A value that fails its check throws IllegalArgumentException instead
                            // of being skipped.
                            require(type.isValid(value))
                            result[type] = value
                            continue@lines
                        }
                    }

                    // Reached only when no postfix matched, for example p.ws=x with platform p.
                    throw IllegalArgumentException("Unknown PlatformParam with postfix $name")
                }
            }
        }

        return result
    }

    /**
     * Equality covers priority, key and environment but not the cache, which matches hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalancedEnvironmentDescriptor) return false
        if (priority != other.priority) return false
        if (key != other.key) return false
        if (environment != other.environment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = priority
        result = 31 * result + key.hashCode()
        result = 31 * result + environment.hashCode()
        return result
    }

    companion object {
        /**
         * Prefix shared by every instance; each descriptor appends its key to read and write its own cached entry.
         */
        private const val BALANCER_ADDRESS_KEY = "balancer_address_key."

        /** MultiActionListener's kind 4: the descriptor's balancer lookup for the platform. */
        @JvmStatic
        fun produceAddress(descriptor: BalancedEnvironmentDescriptor, platformName: String, emitter: MaybeEmitter<SocketAddress>) =
            descriptor.resolveFromBalancer(platformName, emitter)
    }
}
