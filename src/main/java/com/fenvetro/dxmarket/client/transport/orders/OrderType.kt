/*
 * Enumerates order types, with UNDEFINED as the first value.
 */
package com.fenvetro.dxmarket.client.transport.orders

enum class OrderType {
    UNDEFINED,
    CANCEL,
    MARKET,
    LIMIT,
    STOP,
    STOP_LIMIT,
    TRAIL_STOP,
    TRAIL_STOP_LIMIT
}
