/*
 * Each selector call hands its exchange object to the screen, and onClose takes no arguments.
 */
package app.core

/**
 * What the order editor screen does for its controller: shows the order type and expiration
 * selectors and closes the editor.
 */
interface OrderEditorCallbacks {
    fun showOrderTypeSelector(exchange: OrderTypeSelectorExchange)

    fun showExpirationSelector(exchange: ExpirationSelectorExchange)

    fun onClose()
}
