package app.core

/**
 * Supplies the current order data.
 */
interface OrderDataProvider {
    fun getOrderData(): OrderData
}
