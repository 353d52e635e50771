/*
 * Controllable event source whose events stream emits batches of items with a last-event time.
 */
package app.core

import io.reactivex.Observable

interface EventSource {
    fun start()

    fun pause()

    fun resume()

    fun stop()

    val events: Observable<Response2>

    sealed class Response2 {
        data class EventResponse(val events: List<EventItem>, val lastEventTime: Long) : Response2()
    }
}
