package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * The two type parameters name the fragment classes this factory is meant to build; the class body
 * adds nothing.
 */
public abstract class TypedFragmentFactory<F1 : Fragment, F2 : Fragment> : FragmentFactory()
