package app.core

import kotlin.Unit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Picks the delegate by fragment type, so dialog fragments get their own binding lifecycle
 * handling.
 */
object FragmentViewBindingFactory {
    
    @JvmStatic
    fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
        constructor: (F) -> T,
        onViewDestroyed: (T) -> Unit
    ): xn1<F, T> =
        if (this is DialogFragment) {
            zp(true, constructor, onViewDestroyed)
        } else {
            g00(true, constructor, onViewDestroyed)
        }
}
