/*
 * Adds open count and duration values to a snackbar text message, defaulting to count 0 and 4000
 * milliseconds; subclasses override either.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import java.util.concurrent.TimeUnit

/**
 * A message shown in a snackbar: its text, an optional action text, the snackbar type, how long it
 * stays (a negative duration keeps it until dismissed) and its count, which ranks it in the
 * message queue. It is a [MessageDisplay.Message.Text], so a message display shows it as a snackbar.
 */
open class TextMessage(
    text: TextViewState = TextViewState.Builder().build(),
    action: TextViewState? = null
) : MessageDisplay.Message.Text(text, action) {

    open val count: Int = 0

    /**
     * TimeUnit yields a Long; toInt keeps the same 4000.
     */
    open val durationMillis: Int = TimeUnit.SECONDS.toMillis(4).toInt()
}
