/*
 * Selects the next step and advances currentStep, which must be below 4.
 */
package com.fenvetro.dxmarket.client.ui.passcode.general

class PasscodeProgressViewStepForward (
    private val view: PasscodeProgressView
): () -> Unit by {
    view.progressSteps[view.currentStep++].setSelected(true)
}
