/*
 * No-argument callback that passes its name, fixed at construction, to the coordinator model's
 * openStudies.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies

class OpenStudiesAction(private val coordinator: StudyListFlowCoordinator,
                        private val name: String) : () -> Unit {

    override fun invoke() {
        coordinator.scope.model.openStudies(name)
    }
}
