/*
 * Extension helpers that let nav-host fragments build an indication fragment, a navigation graph
 * and back-press callbacks. Every helper except the indication builder returns a Lazy, so
 * navController is first read when the value is accessed, which has to happen once the host's
 * controller exists.
 */
package com.fenvetro.dxmarket.client.ui.architecture.coordinator

import androidx.activity.OnBackPressedCallback
import androidx.annotation.NavigationRes
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import app.core.BackPressCallback
import app.core.BaseNavHostFragment
import app.core.Toolbar2
import app.core.DefaultBackPressCallback
import app.core.IndicationState
import app.core.ToolbarConfiguration
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import io.reactivex.internal.operators.observable.ObservableJust

/**
 * The indication fragment is given a single-item stream holding IndicationState.Active, so it
 * receives that one state; the toolbar defaults to a fresh ToolbarConfiguration.
 */
fun BaseNavHostFragment.createIndicationFragment(
    toolbarConfiguration: Toolbar2 =
        ToolbarConfiguration()
) =
    DefaultIndicationFragment(
        ObservableJust<IndicationState>(IndicationState.Active),
        toolbarConfiguration
    )

fun NavHostFragment.createNavGraphLazy(@NavigationRes id: Int): Lazy<NavGraph> = lazy {
    navController.navInflater
        .inflate(id)
}

fun BaseNavHostFragment.createCloseAppBackHandler(directions: NavDirections): Lazy<OnBackPressedCallback> = lazy {
    BackPressCallback {
        val currentDestination = navController.currentDestination
        // On the graph's start destination a back press navigates along the given directions;
        // anywhere else, or when there is no current destination, it navigates up.
        if (currentDestination != null && currentDestination.id == navController.graph.startDestination) {
            navController.navigate(directions)
        } else {
            navController.navigateUp()
        }
    }
}

fun BaseNavHostFragment.createDefaultBackHandler(): Lazy<OnBackPressedCallback> = lazy {
    DefaultBackPressCallback()
}

fun BaseNavHostFragment.createBlockingBackHandler(): Lazy<OnBackPressedCallback> = lazy {
    // The empty action means a back press handled by this callback triggers no navigation.
    BackPressCallback {}
}
