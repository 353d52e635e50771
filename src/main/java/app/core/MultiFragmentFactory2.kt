/*
 * Abstract FragmentFactory with five covariant Fragment type parameters; it adds no members of its
 * own.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

abstract class MultiFragmentFactory2<out F1: Fragment, out F2 : Fragment, out F3 : Fragment,
        out F4 : Fragment, out F5 : Fragment> : FragmentFactory() {
}
