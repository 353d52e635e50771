/*
 * One consumer type serves three subscriptions. The kind chooses how the value is cast and shown,
 * so a value of the wrong type for its kind throws ClassCastException. An error is shown by
 * resolving its message against the view's context and making the error view visible; nothing here
 * hides it again.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment
import io.reactivex.functions.Consumer

/**
 * The login form's subscriptions: 0 shows the server selector footer, 1 shows an empty-field
 * error under its field, 2 shows a server error under the password.
 */
class LoginFormConsumer(private val fragment: LoginFormFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val binding = fragment.binding
        val container = binding.loginContainer
        when (kind) {
            0 -> {
                val state = value as ServerSelectorButtonState
                binding.footerChangeButton.text = state.text
                // GONE rather than INVISIBLE, so a hidden footer takes no space.
                binding.footerChangeButton.visibility = if (state.visible) View.VISIBLE else View.GONE
            }
            // A server error is ignored here and left to kind 2, so it appears only under the
            // password.
            1 -> when (val error = value as ConnectionSession.FormError) {
                is ConnectionSession.FormError.LoginError -> show(container.authEmail.error, error.message)
                is ConnectionSession.FormError.PasswordError -> show(container.authPassword.error, error.message)
                is ConnectionSession.FormError.ServerError -> Unit
            }
            else -> {
                val error = value as ConnectionSession.FormError
                if (error is ConnectionSession.FormError.ServerError) {
                    show(container.authPassword.error, error.message)
                }
            }
        }
    }

    private fun show(view: android.widget.TextView, message: ErrorMessage) {
        view.text = message.resolve(view.context)
        view.visibility = View.VISIBLE
    }
}
