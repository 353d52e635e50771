/*
 * No-argument callback that passes its fixed name to the coordinator model's addStudies.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

class AddStudiesAction(private val coordinator: StudyListFlowCoordinator,
                       private val name: String) : () -> Unit {

    override fun invoke() {
        coordinator.scope.model.addStudies(name)
    }
}
