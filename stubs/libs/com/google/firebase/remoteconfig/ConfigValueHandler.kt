/*
 * Stand-in for com.google.firebase:firebase-config, which the Maven registry does not serve: the
 * value handler of the remote config client that the client's activate callback reads (its
 * activated and defaults caches, the listeners told of each activated value it reads, their
 * executor) and the value it hands out with its source (0 static, 1 default, 2 remote).
 */
package com.google.firebase.remoteconfig

import org.json.JSONObject
import java.util.concurrent.Executor
import java.util.function.BiConsumer

/** The values of one cache, as the client keeps them. */
class ConfigSnapshot(@JvmField val values: JSONObject)

/** A cache of the client: empty until a snapshot is put. */
class ConfigCache {
    @Volatile
    var snapshot: ConfigSnapshot? = null
}

class ConfigValueHandler(@JvmField val executor: Executor) {
    @JvmField
    val activatedCache = ConfigCache()

    @JvmField
    val defaultsCache = ConfigCache()

    @JvmField
    val listeners: MutableSet<BiConsumer<String, ConfigSnapshot>> = LinkedHashSet()

    companion object {
        @JvmStatic
        fun snapshotOf(cache: ConfigCache): ConfigSnapshot? = cache.snapshot

        @JvmStatic
        fun keysOf(cache: ConfigCache): Set<String> {
            val keys = HashSet<String>()
            cache.snapshot?.values?.keys()?.forEach { keys.add(it) }
            return keys
        }
    }
}

/** Tells one listener of the activated value read for a key. */
class ConfigUpdateNotifier(private val listener: BiConsumer<String, ConfigSnapshot>, private val key: String,
                           private val snapshot: ConfigSnapshot) : Runnable {
    override fun run() = listener.accept(key, snapshot)
}

interface RemoteValue {
    fun asString(): String
    fun getSource(): Int
}

class ConfigValue(private val value: String, private val source: Int) : RemoteValue {
    override fun asString(): String = value
    override fun getSource(): Int = source
}
