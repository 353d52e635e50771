/*
 * Abstract FragmentFactory with two covariant fragment type parameters that let subclasses state
 * which fragment types they produce.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

public abstract class TypedFragmentFactory<out F1 : Fragment, out F2 : Fragment> : FragmentFactory()
