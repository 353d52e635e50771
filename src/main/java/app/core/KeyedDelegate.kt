package app.core

/**
 * The key is kept alongside the data source it belongs to.
 */
abstract class KeyedDelegate(val delegate: PreferenceStore, val key: String)
