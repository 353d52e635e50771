/*
 * Exposes a state source of factories for five fragment type parameters.
 */
package app.core

import androidx.fragment.app.Fragment

interface FragmentPagerHost<F1 : Fragment, F2 : Fragment, F3 : Fragment, F4 : Fragment, F5 : Fragment> :
    StateSource2<MultiFragmentFactory2<F1, F2, F3, F4, F5>>
