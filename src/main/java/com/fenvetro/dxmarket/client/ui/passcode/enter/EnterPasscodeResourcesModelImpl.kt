/*
 * Supplies the passcode screen's texts from Android resources. Each text is a lambda, so it is
 * read when called: the error text formats the current value of the controller's helper, and the
 * entry title depends on whether fingerprint is enabled.
 */
package com.fenvetro.dxmarket.client.ui.passcode.enter

import android.content.res.Resources
import app.core.PasscodeController
import app.core.PasscodeVerifier
import app.core.TextSourceProvider
import com.taldalin.dx.R

class EnterPasscodeResourcesModelImpl(
    resources: Resources,
    attemptsModel: PasscodeController,
    fingerprintModel: PasscodeVerifier,
    val fpEnabled: () -> Boolean = { fingerprintModel.isFingerprintEnabled }
) : TextSourceProvider {

    override val errorStringProvider: () -> String = { resources.getString(R.string.passcode_verify_attempts, attemptsModel.passcodeHelper.getValue()) }

    override val enterPasscodeTitle: () -> String = {
        when {
            fpEnabled.invoke() -> resources.getString(R.string.enter_passcode_fingerprint_or_passcode_title)
            else -> resources.getString(R.string.enter_passcode_enter_passcode_title)
        }
    }

    override val incorrectPasscodeTitle: () -> String = {
        resources.getString(R.string.enter_passcode_incorrect_passcode_title)
    }

}
