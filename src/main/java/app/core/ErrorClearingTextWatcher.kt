/*
 * Clears the host input view's error flag on every text change; the before and after callbacks do
 * nothing, and nothing here ever sets the flag.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher

internal class ErrorClearingTextWatcher(
    private val host: InputFieldHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        host.inputView.errorState = false
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
