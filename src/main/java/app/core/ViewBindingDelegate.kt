package app.core

import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class ViewBindingDelegate<R : Any, T : ViewBinding>(private val binding: T) :
    ViewBindingProvider<R, T> {
    /**
     * The same binding instance is returned regardless of owner or property.
     */
    override fun bindSuspending(thisRef: R?, property: ValueSource<*>): T = binding
}
