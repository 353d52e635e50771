/*
 * Stand-in for androidx.navigation:navigation-fragment-ktx, which the Maven registry does not
 * serve: the shared-element extras builder that the app calls.
 */
@file:JvmName("FragmentNavigatorExtrasKt")

package androidx.navigation.fragment

import android.view.View

/** Extras that map each shared view to its transition name. */
fun FragmentNavigatorExtras(vararg sharedElements: Pair<View, String>): FragmentNavigator.Extras =
    FragmentNavigator.Extras.Builder().apply {
        sharedElements.forEach { (view, name) -> addSharedElement(view, name) }
    }.build()
