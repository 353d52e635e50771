/*
 * Finds the order editor fragment around a clicked view and asks it to show the expiration
 * selector.
 */
package app.core

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Opens the expiration selector through the order editor screen that holds the clicked view.
 */
class ExpirationClickListener(private val editor: OrderExpirationEditor) : View.OnClickListener {
    override fun onClick(view: View) {
        var fragment: Fragment? = FragmentManager.findFragment(view)
        // Walks up from the view's own fragment through its parents until one implements
        // OrderEditorCallbacks; if none does, the click does nothing.
        while (fragment != null && fragment !is OrderEditorCallbacks) {
            fragment = fragment.parentFragment
        }
        (fragment as? OrderEditorCallbacks)?.showExpirationSelector(editor.binder)
    }
}
