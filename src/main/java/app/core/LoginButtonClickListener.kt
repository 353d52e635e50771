package app.core

import android.view.View
import android.widget.EditText
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment
import com.taldalin.dx.databinding.AuthLoginContainerBinding

/**
 * Sends the typed user name and password to the login exchange, then empties the password field.
 */
class LoginButtonClickListener(
    private val container: AuthLoginContainerBinding,
    private val password: EditText,
    private val cleanPassword: () -> kotlin.Unit,
    private val fragment: LoginFormFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        val user = container.authEmail.value.text.toString().trim()
        fragment.loginExchange.login(user, password.text.toString())
        cleanPassword()
    }
}
