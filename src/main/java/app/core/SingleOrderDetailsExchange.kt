/*
 * Extends the order content store with two things for the details screen: a settings state
 * provider and a data state provider of positions.
 */
package app.core

/**
 * What the single order details screen reads: the order's content store, its title settings and
 * the stop loss / take profit of the order.
 */
interface SingleOrderDetailsExchange : OrderContentStore {

    val settings: StateProvider

    fun getPositions(): DataStateProvider
}
