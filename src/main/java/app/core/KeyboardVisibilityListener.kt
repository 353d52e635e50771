/*
 * Watches global layouts of a view's tree and reports keyboard show and hide transitions by
 * comparing the root height with the visible window frame.
 */
package app.core

import kotlin.Unit
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    thresholdPercent: Float,
    val anchorView: View,
    val onVisibilityChanged: (KeyboardState) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    val visibleFrame = Rect()

    /**
     * The percent is scaled by 100, so 0.5 gives 50 and 1.5 gives 150.
     */
    val thresholdPx = (VISIBLE_PERCENT_MAX * thresholdPercent).toInt()

    /**
     * Holds the last reported state, so the callback fires only when the state flips and not on
     * every layout pass.
     */
    var keyboardVisible = false

    // The keyboard counts as shown while the part of the root view hidden below the visible frame exceeds the threshold.
    override fun onGlobalLayout() {
        anchorView.getWindowVisibleDisplayFrame(visibleFrame)
        val height = anchorView.rootView.height
        // For example, a root height of 2000 and a frame from 80 to 1200 give 2000 - 1120 = 880.
        val keyboardHeight = height - (visibleFrame.bottom - visibleFrame.top)
        if (keyboardHeight > thresholdPx) {
            if (!keyboardVisible) {
                keyboardVisible = true
                onVisibilityChanged(
                    KeyboardState.Shown(keyboardHeight)
                )
            }
        } else {
            if (keyboardVisible) {
                keyboardVisible = false
                onVisibilityChanged(
                    KeyboardState.Hidden(keyboardHeight)
                )
            }
        }
    }

    private companion object {

        const val VISIBLE_PERCENT_MAX = 100
    }
}
