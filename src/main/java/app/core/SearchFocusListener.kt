/*
 * Shows or hides the soft keyboard as focus changes. The InputMethodManager is fetched from the
 * context on every change. A focused view gets implicit input, and when focus leaves, the keyboard
 * is hidden by the view's window token with no flags.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Opens the soft keyboard when the search field takes focus and closes it when the field loses it.
 */
class SearchFocusListener(private val context: Context) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
