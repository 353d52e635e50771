/*
 * Acts on one layout pass of the login form only, then moves focus into the user name field when
 * it is empty.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment

/**
 * On the form's first layout, puts the cursor into the user name field when it is empty.
 */
class LoginFormLayoutChangeListener(private val fragment: LoginFormFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (!fragment.firstLayout) return
        // The flag lives on the fragment, so every later layout pass returns at once.
        fragment.firstLayout = false
        val login = fragment.binding.loginContainer.authEmail.value
        if (login.text.isEmpty()) login.requestFocus()
    }
}
