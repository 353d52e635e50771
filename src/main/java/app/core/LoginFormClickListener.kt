/*
 * The kind fixed at construction picks which action of the fragment's login exchange a click
 * starts. Any kind other than 0 or 1 starts the server selector.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment

/**
 * The login form's links: 0 forgot password, 1 sign up, 2 the server selector footer.
 */
class LoginFormClickListener(private val fragment: LoginFormFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val exchange = fragment.loginExchange
        when (kind) {
            0 -> exchange.forgotPassword()
            1 -> exchange.signUp()
            else -> exchange.serverSelectorButtonExchange.start()
        }
    }
}
