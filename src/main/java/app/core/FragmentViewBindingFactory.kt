/*
 * Picks a view binding delegate for a fragment: dialog fragments get
 * LifecycleDialogBindingProperty and all others get g00. Both receive the same flag, the binding
 * constructor and the destroy callback.
 */
package app.core

import kotlin.Unit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

object FragmentViewBindingFactory {
    
    @JvmStatic
    fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
        constructor: (F) -> T,
        onViewDestroyed: (T) -> Unit
    ): ViewBindingProperty<F, T> =
        if (this is DialogFragment) {
            LifecycleDialogBindingProperty(true, constructor, onViewDestroyed)
        } else {
            g00(true, constructor, onViewDestroyed)
        }
}
