/*
 * Handles each value the coordinator receives: the kind decides whether the value is cast to a
 * navigation target or wrapped as an error snackbar message, whose text and type then go to
 * showMessage.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator
import io.reactivex.functions.Consumer

/**
 * The quick flow coordinator's two subscribers, told apart by kind: 0 shows the screen of a
 * [NavigationDirection], any other kind shows an [ErrorMessage] as an error snackbar.
 */
class QuickFlowCoordinatorConsumer(
    private val coordinator: QuickFlowCoordinator,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> coordinator.navigateTo(value as NavigationDirection)
            else -> ErrorSnackbarMessage(value as ErrorMessage).let {
                coordinator.showMessage(MessageDisplay.Message.Text(it.text, type = it.type))
            }
        }
    }
}
