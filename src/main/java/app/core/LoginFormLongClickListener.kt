package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment

/**
 * A long click on the server selector footer.
 */
class LoginFormLongClickListener(private val fragment: LoginFormFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        fragment.loginExchange.serverSelectorButtonExchange.stop()
        return true
    }
}
