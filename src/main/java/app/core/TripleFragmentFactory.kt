/*
 * Abstract FactoryFragment over three fragment types, also a FragmentProvider3 for those same
 * types.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class TripleFragmentFactory<
    F1 : Fragment,
    F2 : Fragment,
    F3 : Fragment
    > : FactoryFragment<TripleFragmentFactory2<F1, F2, F3>>(),
    FragmentProvider3<F1, F2, F3>
