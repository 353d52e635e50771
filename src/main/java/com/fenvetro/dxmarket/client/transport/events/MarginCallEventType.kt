/*
 * Margin call subtypes, from risk levels up to liquidation, with UNDEFINED as the fallback.
 */
package com.fenvetro.dxmarket.client.transport.events

enum class MarginCallEventType {
    UNDEFINED,
    RISK_LEVEL_1,
    RISK_LEVEL_2,
    MARGIN_CALL,
    LIQUIDATION_IN_PROGRESS,
    LIQUIDATION_COMPLETE
}
