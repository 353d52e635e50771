package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * The six type parameters name the fragment classes this factory is meant to build; the class body
 * adds nothing.
 */
abstract class SixFragmentFactory<
    F1 : Fragment,
    F2 : Fragment,
    F3 : Fragment,
    F4 : Fragment,
    F5 : Fragment,
    F6 : Fragment> : FragmentFactory()
