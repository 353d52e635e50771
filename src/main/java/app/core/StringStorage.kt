/*
 * Named string value that can be renamed, with a contains lookup by key.
 */
package app.core

interface StringStorage : Marker3 {
    val key: String

    fun contains(key: String): Boolean

    fun rename(newName: String)

    var value: String
}
