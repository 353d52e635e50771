package app.core

/**
 * Storage for one string value under a key given by getKey.
 */
interface StringStorage : Marker3 {
    fun getKey(): String

    fun contains(key: String): Boolean

    fun remove(key: String)

    fun setValue(value: String)

    fun getValue(): String?
}
