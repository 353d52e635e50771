/*
 * Provides a FragmentFactory of type T lazily, created on first access.
 */
package app.core

import androidx.fragment.app.FragmentFactory

interface StateSource2<T : FragmentFactory> {

    val fragmentFactory: Lazy<T>
}
