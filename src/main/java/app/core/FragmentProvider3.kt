package app.core

import androidx.fragment.app.Fragment

/**
 * Supplies a factory typed for the three fragment classes F1, F2 and F3.
 */
interface FragmentProvider3<F1 : Fragment, F2 : Fragment, F3 : Fragment> :
    StateSource2<TripleFragmentFactory2<F1, F2, F3>>
