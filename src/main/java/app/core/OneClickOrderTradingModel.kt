/*
 * Holds the quantity text and the on/off flag in memory and fans each flag change out to the
 * emitters registered through post.
 */
package app.core

import io.reactivex.ObservableEmitter
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The one-click panel's model, written from its callers (OneClickOrderTradingPresenter and
 * SwitchingAdapter's kind 4, the stream of OneClickStateProvider): the typed quantity and the
 * one-click switch, which starts from the user's setting. Each subscriber of the stream posts an
 * [OrderUpdateEvent]: it hears the switch as it is, then each change, until it is disposed.
 */
class OneClickOrderTradingModel(enabled: Boolean) {
    private var input: String? = null
    private var enabled = enabled
    /**
     * The copy-on-write list lets an emitter's cancel remove it while a change is still being sent
     * to the others.
     */
    private val events = CopyOnWriteArrayList<OrderUpdateEvent>()

    fun setInput(input: String?) {
        this.input = input
    }

    fun isOneClickTradingEnabled(): Boolean = enabled

    fun setOneClickTradingEnabled(enabled: Boolean) {
        this.enabled = enabled
        // Every registered emitter gets the new value, even when it equals the old one.
        events.forEach { it.emitter.onNext(enabled) }
    }

    fun post(event: OrderUpdateEvent) {
        events += event
        // The cancel hook is set before the first value goes out, so a subscriber disposed at any
        // point is dropped from the list.
        event.emitter.setCancellable { events -= event }
        // The current value is sent right away, so a new subscriber never waits for the next
        // change.
        event.emitter.onNext(enabled)
    }
}

/** One subscriber of the one-click switch: the emitter the model sends the switch to. */
class OrderUpdateEvent(val emitter: ObservableEmitter<Boolean>)
