/*
 * Abstract FactoryFragment whose child factory type is SingleFragmentFactory2 over a single
 * fragment type.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class SingleFragmentFactory<
    F1 : Fragment> : FactoryFragment<SingleFragmentFactory2<F1>>(),
    FragmentProvider<F1>
