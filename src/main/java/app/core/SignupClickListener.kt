/*
 * One listener serves both sign-up offer buttons, told apart by kind. It marks the offer as seen
 * before it navigates, so either button records the offer as seen.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.login.signup.SignupFragment

/**
 * The sign-up offer's buttons: 0 opens the configured sign-up page, 1 goes on to the login form.
 * Either way the offer counts as seen.
 */
class SignupClickListener(private val fragment: SignupFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.preferences.isSignupScreenShown.set(true)
        val url = fragment.settings.type
        // If kind is 0 but no value is configured, the listener falls back to the login form, just
        // as every kind other than 0 does.
        if (kind == 0 && url != null) {
            fragment.nav.onSignupRequested(url)
        } else {
            fragment.nav.onLoginRequested()
        }
    }
}
