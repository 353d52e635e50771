/*
 * Groups six fragment types and supplies, as its state, a SixFragmentFactory typed to those same
 * six.
 */
package app.core

import androidx.fragment.app.Fragment

interface FragmentSet<
        F1 : Fragment,
        F2 : Fragment,
        F3 : Fragment,
        F4 : Fragment,
        F5 : Fragment,
        F6 : Fragment> :
    StateSource2<SixFragmentFactory<
            F1, F2, F3, F4, F5, F6>>
