/*
 * A plain three-value enum with no fields, so entries differ only by name and order.
 */
package app.core

/**
 * The side of a trade as the trade history shows it; Undefined when the server gives no buy or sell.
 */
enum class TradeSide {
    OrderBuy,
    OrderSell,
    Undefined
}
