/*
 * Saves, loads and clears a single stored string value.
 */
package app.core

interface StringStore {
    fun save(value: String)
    fun load(): String
    fun clear()
}
