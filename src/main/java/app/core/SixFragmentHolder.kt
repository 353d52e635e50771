/*
 * Abstract fragment base typed by six child fragments. It is built on a SixFragmentFactory of
 * those types and also implements FragmentSet over them.
 */
package app.core

import androidx.fragment.app.Fragment

abstract class SixFragmentHolder<
    F1 : Fragment,
    F2 : Fragment,
    F3 : Fragment,
    F4 : Fragment,
    F5 : Fragment,
    F6 : Fragment> : FactoryFragment<SixFragmentFactory<F1, F2, F3, F4, F5, F6>>(),
    FragmentSet<F1, F2, F3, F4, F5, F6>
