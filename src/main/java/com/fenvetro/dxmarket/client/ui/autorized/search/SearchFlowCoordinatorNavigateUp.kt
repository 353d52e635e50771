/*
 * Function object that moves the coordinator's nav controller up one step when invoked.
 */
package com.fenvetro.dxmarket.client.ui.autorized.search

import kotlin.jvm.internal.Lambda

class SearchFlowCoordinatorNavigateUp(
    private val coordinator: SearchFlowCoordinator
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        coordinator.navController
            .navigateUp()
    }
}
