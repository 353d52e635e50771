/*
 * Deselects the last selected step; currentStep must be at least 1.
 */
package com.fenvetro.dxmarket.client.ui.passcode.general

class PasscodeProgressViewStepBackward (
    private val view: PasscodeProgressView
): () -> Unit by {
    view.progressSteps[--view.currentStep].setSelected(false)
}
