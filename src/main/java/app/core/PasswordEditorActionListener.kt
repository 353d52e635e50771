/*
 * Done on the soft keyboard, or Enter on a hardware keyboard, takes the same login path as a tap,
 * because the button is clicked in code.
 */
package app.core

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.taldalin.dx.databinding.AuthLoginContainerBinding

/**
 * The keyboard's done action on the password field logs in, as the login button does.
 */
class PasswordEditorActionListener(private val container: AuthLoginContainerBinding) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any other action returns false, so the system handles it as it would without this
        // listener.
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_NULL) return false
        container.loginAuthbutton.performClick()
        return true
    }
}
