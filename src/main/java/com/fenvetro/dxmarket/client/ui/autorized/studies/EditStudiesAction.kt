/*
 * Callback that forwards each name it receives to the coordinator model's editStudies.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

class EditStudiesAction(private val coordinator: StudyListFlowCoordinator) : (String) -> Unit {

    override fun invoke(name: String) {
        coordinator.scope.model.editStudies(name)
    }
}
