/*
 * Wraps each error in an error snackbar message and shows it on the given fragment.
 */
package app.core

import androidx.fragment.app.Fragment
import io.reactivex.functions.Consumer

/**
 * Shows each error of a screen as an error snackbar.
 */
class ErrorSnackbarConsumer(private val fragment: Fragment) : Consumer<ErrorMessage> {
    override fun accept(message: ErrorMessage) {
        // The wrapper supplies the text and the error type, which are passed on as a plain text
        // message.
        ErrorSnackbarMessage(message).let {
            fragment.showMessage(MessageDisplay.Message.Text(it.text, type = it.type))
        }
    }
}
