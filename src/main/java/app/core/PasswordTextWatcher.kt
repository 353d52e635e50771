/*
 * Any change to the password field hides the authPassword error view, so an old error does not
 * stay next to new input.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.taldalin.dx.databinding.AuthLoginContainerBinding

/**
 * Hides the password error as soon as the password is edited.
 */
class PasswordTextWatcher(private val container: AuthLoginContainerBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // GONE rather than INVISIBLE also frees the space the error took in the layout.
        container.authPassword.error.visibility = View.GONE
    }
}
