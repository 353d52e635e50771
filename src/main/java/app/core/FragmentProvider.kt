/*
 * State source whose state is a factory for a fragment of type F1.
 */
package app.core

import androidx.fragment.app.Fragment

interface FragmentProvider<F1 : Fragment> : StateSource2<SingleFragmentFactory2<F1>>
