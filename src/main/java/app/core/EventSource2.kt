package app.core

import io.reactivex.Observable

/**
 * Source of an event stream.
 */
interface EventSource2 {
    val events: Observable<Event>
}
