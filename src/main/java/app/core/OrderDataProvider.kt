package app.core

/**
 * Supplies the selected account model the trading screens read orders and positions against.
 */
interface OrderDataProvider {
    fun getOrderData(): SelectedAccount
}
