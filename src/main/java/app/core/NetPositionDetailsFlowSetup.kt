/*
 * Helpers for the net position details screens: a fragment factory for the coordinator and a call
 * that hides the tab bar for a nested flow. The factory is built once, on the first read of the
 * returned Lazy under Kotlin's default synchronized mode, and it takes the coordinator's class and
 * the coordinator itself.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base.NetPositionDetailsFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment

/**
 * The net position details flow's fragment factory, built on first use; the net position page is
 * made by [createNetPositionDetails], the single position's details flow from the scope.
 */
fun NetPositionDetailsFlowCoordinator.createFragmentFactory(
    createNetPositionDetails: () -> NetPositionDetailsFragment
): Lazy<TripleFragmentFactory2<PositionDetailsFlowCoordinatorImpl, NetPositionDetailsFragment, DefaultIndicationFragment>> =
    lazy { PositionDetailsFragmentFactory(javaClass, this, createNetPositionDetails) }

/**
 * Shows a nested details flow on its own, without the tab bar, as the order details flow does.
 */
fun Fragment.setupFlowContainer() {
    // Only hides the bottom navigation; nothing here shows it again.
    hideBottomNavigation()
}
