/*
 * Declares a Source that yields three fragments together as one Triple.
 */
package app.core

import androidx.fragment.app.Fragment
import kotlin.Triple as FragmentTriple

interface FragmentTripleSource<F1 : Fragment, F2 : Fragment, F3 : Fragment> : Source<FragmentTriple<F1, F2, F3>> {
}
