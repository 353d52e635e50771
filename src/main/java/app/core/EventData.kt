/*
 * Sealed base of feed events; each subclass adds its own data to the type and time.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.events.EventType

/**
 * One event of the events feed: its type and time, and per kind its own data.
 */
sealed class EventData(open val eventType: EventType, open val time: Long)

/**
 * FeedEvent and EventItem name the same sealed type, so values pass between them without
 * conversion.
 */
typealias FeedEvent = EventData

typealias EventItem = EventData

/**
 * One answer of the events feed, as EventsFeedSource streams it.
 */
typealias FlowValue = EventResponseData
