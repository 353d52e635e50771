/*
 * On click, reads the trimmed user name and the password as typed. It then clears the password
 * through the given callback and starts the login on the fragment's exchange.
 */
package app.core

import android.view.View
import android.widget.EditText
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment
import com.taldalin.dx.databinding.AuthLoginContainerBinding

/**
 * Empties the password field and sends the typed user name and password to the login exchange.
 */
class LoginButtonClickListener(
    private val container: AuthLoginContainerBinding,
    private val password: EditText,
    private val cleanPassword: () -> kotlin.Unit,
    private val fragment: LoginFormFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val user = container.authEmail.value.text.toString().trim()
        // The password is read before cleanPassword runs and is not trimmed, so any spaces in it
        // are sent with it.
        val typed = password.text.toString()
        // Emptied first: clearing the field hides the password error, which the login may show at once.
        cleanPassword()
        fragment.loginExchange.login(user, typed)
    }
}
