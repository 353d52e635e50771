/*
 * Routes a message to one of two displays: Empty makes navigator show null, Text is passed to
 * analytics, and any other message type throws NoWhenBranchMatchedException.
 */
package app.core

import kotlin.NoWhenBranchMatchedException

class ActionRouter(
    val navigator: MessageNavigator,
    val analytics: MessageResultCallback
) : MessageDisplay {

    override fun show(message: MessageDisplay.Message) {
        when (message) {
            is MessageDisplay.Message.Empty -> navigator.show(null)
            is MessageDisplay.Message.Text -> analytics.show(message)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
