/*
 * Contract for string key-value storage; getValue and hasValue take no key, unlike the other
 * reads.
 */
package app.core

interface KeyValueStore {
    fun getValue(): String
    fun getString(key: String): String
    fun hasValue(): Boolean
    fun contains(key: String): Boolean

    fun remove(key: String)
    fun put(key: String, value: String)
    fun select(key: String)
    fun clear()
}
