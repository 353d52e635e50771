package app.core

/**
 * Callbacks for items added to or removed from a collection.
 */
interface ItemChangeListener {
    fun onItemAdded(item: ItemEvent)
    fun onItemRemoved(item: ItemEvent)
}
