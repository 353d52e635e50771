/*
 * Enabled back-press callback whose handler does nothing when back is pressed.
 */
package app.core

import androidx.activity.OnBackPressedCallback

class BackPressCallback2 : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
    }
}
