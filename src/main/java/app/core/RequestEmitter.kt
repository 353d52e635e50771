/*
 * Used as an Rx map step: each events response yields one mapped message per event, in event
 * order, and the time callback runs first as a side effect.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.message.base.CreateMessagesFromEventsLambda
import io.reactivex.functions.Function

/**
 * Turns one answer of the events feed into its snackbar messages. The answer's last event time is
 * handed on first, so it is stored as read.
 */
internal class RequestEmitter(
    private val onTimeChanged: (Long) -> kotlin.Unit,
    private val provider: EventsListProvider
) : Function<EventSource.Response2, List<TextMessage>> {

    /**
     * The when has a single branch, so a new Response2 subtype stops this from compiling until it
     * is handled.
     */
    override fun apply(response: EventSource.Response2): List<TextMessage> = when (response) {
        is EventSource.Response2.EventResponse -> {
            onTimeChanged(response.lastEventTime)
            response.events.map(CreateMessagesFromEventsLambda(provider))
        }
    }
}
