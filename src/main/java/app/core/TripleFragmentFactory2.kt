/*
 * An abstract FragmentFactory base typed by three fragments, two covariant and one contravariant,
 * with no members of its own.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

abstract class TripleFragmentFactory2<out F1 : Fragment, out F2 : Fragment, in F3 : Fragment> :
    FragmentFactory() {}
