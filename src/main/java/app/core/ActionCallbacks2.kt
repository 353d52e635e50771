package app.core

/**
 * Callbacks for picking an item; the selected item may be null.
 */
interface ActionCallbacks2 {
    fun onSelected(item: String?)

    fun onCancel()

    fun onDismiss()
}
