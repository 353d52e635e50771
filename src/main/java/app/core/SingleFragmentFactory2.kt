/*
 * An abstract FragmentFactory base with one contravariant fragment type parameter and no members
 * of its own.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

abstract class SingleFragmentFactory2<in F1 : Fragment> : FragmentFactory() {}
