package app.core

import com.fenvetro.dxmarket.client.transport.events.EventType

/**
 * One event of the events feed, decoded: its type and the time it happened; each kind of event
 * adds its own data.
 */
sealed class EventData(open val eventType: EventType, open val time: Long)
