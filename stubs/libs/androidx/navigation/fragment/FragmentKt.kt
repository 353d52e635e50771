/*
 * Stand-in for androidx.navigation:navigation-fragment-ktx, which the Maven registry does not
 * serve: the Fragment extensions that the app calls, on the served navigation-fragment.
 */
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController

/** The NavController of the nav host that holds this fragment. */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

/** This fragment's arguments as the generated [NavArgs] class, read on first access. */
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> =
    NavArgsLazy(Args::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
