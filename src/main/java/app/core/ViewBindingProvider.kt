/*
 * Property-delegate contract: getValue lets a property declared with by return a ViewBinding of
 * type T.
 */
package app.core

import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

interface ViewBindingProvider<in R, out T : ViewBinding> {
    operator fun getValue(thisRef: R, property: KProperty<*>): T
}
