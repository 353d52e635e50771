/*
 * Static helper that forwards a text message to the activity's message display, dropping it
 * without error when any link in the chain is null.
 */
package app.core

import androidx.fragment.app.Fragment

/**
 * Shows a screen's message through its activity's message dispatcher; nothing is shown while the
 * fragment is detached.
 */
object FragmentMessages {
    @JvmStatic
    fun show(fragment: Fragment, message: TextMessage) {
        fragment.activity?.getDxActivity()?.messageDisplay?.show(message)
    }
}
