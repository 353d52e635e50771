package app.core

/**
 * Source of an event stream.
 */
interface EventSource2 {
    val events: DataStream<Event>
}
