/*
 * Data class carrying an event's type and time, passed unchanged to EventData.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.events.EventType

data class UnknownEventData(override val eventType: EventType, override val time: Long) : EventData(eventType, time)
