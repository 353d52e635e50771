/*
 * Back-press callback that starts disabled and does nothing when invoked.
 */
package app.core

import androidx.activity.OnBackPressedCallback

class BackPressedCallback : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {}
}
