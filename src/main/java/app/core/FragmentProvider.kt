package app.core

import androidx.fragment.app.Fragment

/**
 * Supplies fragment entries as state.
 */
interface FragmentProvider<F1 : Fragment> : StateSource2<FragmentEntry<F1>>
