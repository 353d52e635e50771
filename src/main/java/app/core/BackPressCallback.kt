/*
 * A back-press callback, created enabled, that hands each back press to the given lambda.
 */
package app.core

import kotlin.Unit
import androidx.activity.OnBackPressedCallback

internal class BackPressCallback(val onBack: () -> Unit) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        onBack()
    }
}
