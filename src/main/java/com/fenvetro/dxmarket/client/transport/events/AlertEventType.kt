/*
 * Alert event subtypes, with UNDEFINED for any that are not recognised.
 */
package com.fenvetro.dxmarket.client.transport.events

enum class AlertEventType {
    UNDEFINED, ALERT_TRIGGERED, ALERT_REJECTED
}
