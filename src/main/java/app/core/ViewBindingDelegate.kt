/*
 * Property delegate that returns one binding fixed at construction, whatever the owner or
 * property.
 */
package app.core

import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class ViewBindingDelegate<R : Any, T : ViewBinding>(private val binding: T) :
    ViewBindingProvider<R, T> {
    override fun getValue(thisRef: R, property: KProperty<*>): T = binding
}
