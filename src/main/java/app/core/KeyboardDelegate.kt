/*
 * Views pass themselves in to show or hide the keyboard, and touches arrive through TouchListener.
 */
package app.core

import android.view.View

/**
 * Shows and hides the soft keyboard for the activity's views; it also sees the activity's touches.
 */
interface KeyboardDelegate : TouchListener {
    fun showKeyboard(view: View)

    fun hideKeyboard(v: View)
}
