package app.core

import androidx.viewbinding.ViewBinding

/**
 * A property delegate that returns the view binding for its owner.
 */
interface ViewBindingProvider<R, T : ViewBinding> {
    fun getValue(thisRef: R, property: PropertyInfo): T
}
