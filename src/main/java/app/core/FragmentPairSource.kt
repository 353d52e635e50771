/*
 * A state source whose values are factories for two fragment types.
 */
package app.core

import androidx.fragment.app.Fragment

interface FragmentPairSource<F1 : Fragment, F2 : Fragment> :
    StateSource2<TypedFragmentFactory<F1, F2>>
