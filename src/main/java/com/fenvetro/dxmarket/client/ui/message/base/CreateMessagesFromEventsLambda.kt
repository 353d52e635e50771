/*
 * Turns each incoming event into the message shown for it, choosing a snackbar message type by the
 * event's concrete class and passing each one the provider's resources. An event of unknown type
 * becomes an error snackbar that names its event type.
 */
package com.fenvetro.dxmarket.client.ui.message.base

import app.core.AlertEventData
import app.core.ErrorMessage
import app.core.ErrorSnackbarMessage
import app.core.EventsListProvider
import app.core.EventData
import app.core.MarginCallEventData
import app.core.TextMessage
import app.core.OrderEventData
import app.core.PartiallyFilledEventData
import app.core.SnackbarAlertMessage
import app.core.SnackbarMarginMessage
import app.core.SnackbarOrderMessage
import app.core.SnackbarOrderPartiallyFilledMessage
import app.core.UnknownEventData

internal class CreateMessagesFromEventsLambda(
    private val source: EventsListProvider,
) : Function1<EventData, TextMessage> {
    override fun invoke(event: EventData): TextMessage {
        // Branches are tried top to bottom, so a partially filled event gets its own message even
        // if it would also match a later branch. Because this is a when expression with no else,
        // every listed case must together cover all EventData types.
        return when (event) {
            is PartiallyFilledEventData -> SnackbarOrderPartiallyFilledMessage(event, source.resources)
            is MarginCallEventData -> SnackbarMarginMessage(event, source.resources)
            is AlertEventData -> SnackbarAlertMessage(event, source.resources)
            is OrderEventData -> SnackbarOrderMessage(event, source.resources)
            is UnknownEventData -> ErrorSnackbarMessage(ErrorMessage("Unhandled event type: ${event.eventType.name}"))
        }
    }
}
