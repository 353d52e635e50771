/*
 * View-binding delegate for DialogFragments that ties the binding to the fragment itself while it
 * shows a dialog, and to its view lifecycle otherwise.
 */
package app.core

import kotlin.Unit
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty

class LifecycleDialogBindingProperty<in F : DialogFragment, T : ViewBinding>(
    val useDialogCheck: Boolean,
    viewBinder: (F) -> T,
    onViewDestroyed: (T) -> Unit,
) :
    LifecycleViewBindingProperty<F, T>(viewBinder, onViewDestroyed) {

    /**
     * Reading viewLifecycleOwner without a view throws IllegalStateException, which is rethrown
     * here with a clearer message.
     */
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        if (thisRef.showsDialog) return thisRef

        return try {
            thisRef.viewLifecycleOwner
        } catch (exception: IllegalStateException) {
            error("Fragment doesn't have view associated with it or the view has been destroyed")
        }
    }

    /**
     * With useDialogCheck off, the view always counts as initialized. Otherwise the dialog or the
     * view must exist, depending on showsDialog.
     */
    override fun isViewInitialized(thisRef: F): Boolean =
        if (useDialogCheck) if (thisRef.showsDialog) thisRef.dialog != null else thisRef.view != null
        else true
}
