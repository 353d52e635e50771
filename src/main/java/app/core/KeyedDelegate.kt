/*
 * Base class pairing a PreferenceStore with one String key, both exposed as fields.
 */
package app.core

abstract class KeyedDelegate(@JvmField val delegate: PreferenceStore, @JvmField val key: String)
