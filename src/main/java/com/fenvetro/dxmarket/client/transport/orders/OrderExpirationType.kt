/*
 * Enumerates order expiration types, with UNDEFINED as the first value.
 */
package com.fenvetro.dxmarket.client.transport.orders

enum class OrderExpirationType {
    UNDEFINED,
    DAY,
    GTC,
    IOC,
    FOK,
    GTD,
    SESSION,
    FAK,
    KEEP_REMAINDER,
    CONDITIONAL
}
