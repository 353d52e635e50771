/*
 * Callback that forwards each name it receives to the coordinator model's openPalette.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

class OpenPaletteAction(private val coordinator: StudyListFlowCoordinator) : (String) -> Unit {

    override fun invoke(name: String) {
        coordinator.scope.model.openPalette(name)
    }
}
