package app.core

/**
 * Callbacks for items added to or removed from a collection.
 */
interface ItemChangeListener {
    fun onItemAdded(item: core.IndicationState)
    fun onItemRemoved(item: core.IndicationState)
}
