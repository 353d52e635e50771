package app.core

/**
 * A collection identified by a string key, exposing its item count and item source.
 */
interface KeyedCollection {

    fun getCount(): Int

    fun getItems(): ItemSource<CollectionItem>

    fun getKey(): String

}
