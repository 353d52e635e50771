/*
 * Constructed disabled with an empty handler. If something enabled it, back presses would reach
 * this empty body and do nothing.
 */
package app.core

import androidx.activity.OnBackPressedCallback

/**
 * Disabled, so it takes no back press: the press falls through to the activity's default handling,
 * where the flow's nav host pops its own back stack.
 */
class DefaultBackPressCallback : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
    }
}
