/*
 * Enabled from construction with an empty handler, so each press it receives simply ends there.
 */
package app.core

import androidx.activity.OnBackPressedCallback

/**
 * Takes every back press while the mandatory update screen is shown, so the app cannot be entered
 * without updating.
 */
class MandatoryUpdateBackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
    }
}
