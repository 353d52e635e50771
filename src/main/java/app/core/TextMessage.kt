package app.core

import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import java.util.concurrent.TimeUnit

/**
 * A message shown in a snackbar: its text, an optional action text, the snackbar type, how long it
 * stays (a negative duration keeps it until dismissed) and its count, which ranks it in the
 * message queue.
 */
open class TextMessage(
    open val text: TextViewState = TextViewState.Builder().build(),
    open val action: TextViewState? = null
) {
    internal open val type: DxSnackbar.SnackbarType = DxSnackbar.SnackbarType.SUCCESS

    open val count: Int = 0

    open val durationMillis: Int = TimeUnit.SECONDS.toMillis(4).toInt()
}
