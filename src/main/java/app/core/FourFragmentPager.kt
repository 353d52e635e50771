package app.core

import androidx.fragment.app.Fragment

/**
 * Supplies a factory typed for the four fragment classes F1 to F4.
 */
interface FourFragmentPager<F1 : Fragment, F2 : Fragment, F3 : Fragment, F4 : Fragment> :
    StateSource2<MultiFragmentFactory<F1, F2, F3, F4>>
