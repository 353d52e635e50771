/*
 * Everything runs from one boolean subject: start, pause, resume and stop only push true or false
 * into it. The events chain follows the feed while the value is true and emits nothing while it is
 * false.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The trading events of the authorized session. While started and not paused it follows the
 * events feed: each answer moves the feed's key to its last event time, so the next poll asks only
 * for newer events. Start resumes from the last read time; the first subscriber to the events starts
 * them and the last one leaving stops them.
 */
class OrderEventsViewModel(
    private val lastReadTime: () -> Long,
    val eventsActions: EventsActions,
    val eventsObservables: EventsObservables,
) : EventManager {

    /**
     * Starts false, so nothing polls before start. With distinctUntilChanged below, a repeated
     * true or false changes nothing instead of resubscribing the feed.
     */
    private val active = BehaviorSubject.createDefault(false)

    override val events: Observable<EventSource.Response2> = active
        .distinctUntilChanged()
        .switchMap { if (it) eventsObservables.flow else Observable.empty() }
        .doOnNext { eventsActions.onTick(it.lastEventTime) }
        .map<EventSource.Response2> { EventSource.Response2.EventResponse(it.events, it.lastEventTime) }
        .doOnSubscribe { start() }
        .doFinally { stop() }
        .share()

    /**
     * The key is set to the last read time before the flag turns true, so the first poll after a
     * start already skips events that were read.
     */
    override fun start() {
        eventsActions.onTick(lastReadTime())
        eventsActions.onStart()
        active.onNext(true)
    }

    override fun pause() {
        active.onNext(false)
    }

    override fun resume() {
        active.onNext(true)
    }

    override fun stop() {
        active.onNext(false)
        eventsActions.onStop()
    }
}
