/*
 * Abstract FragmentFactory typed by four Fragment classes; it declares no members of its own.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

abstract class MultiFragmentFactory<
    F1 : Fragment,
    F2 : Fragment,
    F3 : Fragment,
    F4 : Fragment> : FragmentFactory()
