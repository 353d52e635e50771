package app.core

/**
 * The one-click trading actions: the typed quantity is selected, then the order is confirmed or the
 * selection cancelled.
 */
interface ActionCallbacks2 {
    fun selectOrder(quantity: String)

    fun cancelSelection()

    fun confirmOrder()
}
