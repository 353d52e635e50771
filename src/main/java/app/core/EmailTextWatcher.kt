/*
 * Only afterTextChanged acts. It hides the error on every edit, including edits that leave the
 * name invalid, and nothing here shows it again.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.taldalin.dx.databinding.AuthLoginContainerBinding

/**
 * Hides the user name error as soon as the user name is edited.
 */
class EmailTextWatcher(private val container: AuthLoginContainerBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        container.authEmail.error.visibility = View.GONE
    }
}
