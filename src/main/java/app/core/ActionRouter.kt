package app.core

import kotlin.NoWhenBranchMatchedException

class ActionRouter(
    val navigator: MessageNavigator,
    val analytics: SnackbarPresenter
) : MessageDisplay {

    override fun show(message: MessageDisplay.Message) {
        // Dialog messages are routed without passing the message itself.
        when (message) {
            is MessageDisplay.Message.DialogMessage -> navigator.show(null)
            is MessageDisplay.Message.SnackbarMessage -> analytics.show(message)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
