/*
 * Gives all three TextWatcher callbacks empty bodies. A subclass overrides only the callback it
 * needs, and the rest stay no-ops.
 */
package app.core

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that only reacts once the text has changed; the other two callbacks do nothing.
 */
abstract class SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
