/*
 * Enumerates trade sides: BUY, SELL and NEUTRAL.
 */
package com.fenvetro.dxmarket.client.transport.positions

enum class Side {
    BUY,
    SELL,
    NEUTRAL
}
