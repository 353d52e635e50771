package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

/**
 * The fragment factory of an activity that builds the activity's root flow coordinator with what
 * it needs, so the fragment manager can also recreate it.
 */
abstract class CoordinatorProvider<T : Fragment> : FragmentFactory()
