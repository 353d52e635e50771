/*
 * Enumerates order statuses, with UNDEFINED as the first value.
 */
package com.fenvetro.dxmarket.client.transport.orders

enum class OrderStatus {
    UNDEFINED,
    SENDING,
    PENDING,
    WORKING,
    CANCELING,
    CANCELED,
    FILLED,
    REJECTED,
    EXPIRED,
    EXECUTING
}
