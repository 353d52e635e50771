/*
 * Clears the error state of the holder's input field whenever its text changes; the before and
 * after callbacks do nothing.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher

class ErrorResetTextWatcher(
    val holder: InputFieldHolder
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.inputField.errorState = false
    }
}
