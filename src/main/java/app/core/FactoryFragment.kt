/*
 * Nav-host fragment base whose child fragments are built by the factory it supplies.
 */
package app.core

import android.os.Bundle

import androidx.fragment.app.FragmentFactory

abstract class FactoryFragment<T : FragmentFactory> : BaseNavHostFragment(), StateSource2<T> {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that child fragments restored there are built by this
        // factory.
        childFragmentManager.fragmentFactory = fragmentFactory.value
        super.onCreate(savedInstanceState)
    }
}
