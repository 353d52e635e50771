/*
 * A single-method interface, so a lambda can act as the display; a message is either Text, which
 * carries snackbar styling, or Empty.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import java.util.ArrayList
import java.util.concurrent.TimeUnit

fun interface MessageDisplay {

    fun show(message: Message)

    sealed class Message {

        open class Text(
            open val text: TextViewState = TextViewState(ArrayList(), null),
            open val action: TextViewState? = null,
            open val maxLines: Int = 2,
            open val lifetimeMs: Int = TimeUnit.SECONDS.toMillis(4).toInt(),
            open val type: DxSnackbar.SnackbarType = DxSnackbar.SnackbarType.SUCCESS
        ) : Message()

        open class Empty : Message()
    }
}
