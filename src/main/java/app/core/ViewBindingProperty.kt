/*
 * A property delegate that builds a view binding on the first read by calling viewBinder on the
 * owner, and returns the cached instance on later reads.
 */
package app.core

import kotlin.Unit
import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Class which creates and cache value of ViewBinding.
 * @property viewBinder constructor function for view binding class.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal open class ViewBindingProperty<in R, T : ViewBinding>(
    private val onViewDestroyed: (T.() -> Unit),
    private val viewBinder: (R.() -> T)
) : ViewBindingProvider<R, T> {

    /**
     * Only a ViewBinding value counts as cached; null means not yet bound.
     */
    private var cachedBinding: Any? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        val isInitialized = when (val binding = cachedBinding) {
            is ViewBinding -> {
                binding
            }
            else -> {
                null
            }
        }
        return if (isInitialized != null) {
            isInitialized as T
        } else {
            // On the first read it binds and stores the result. The cache ignores thisRef, so one
            // delegate serves a single owner.
            viewBinder.invoke(thisRef).also {
                cachedBinding = it
            }
        }
    }
}
