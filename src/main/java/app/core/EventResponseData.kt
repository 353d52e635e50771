/*
 * Carries a batch of feed events together with a Long time value.
 */
package app.core

data class EventResponseData(val events: List<FeedEvent>, val lastEventTime: Long)
