package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeActions

interface PasscodeController {
    val passcodeHelper: PasscodeHelper
    val passcodeActions: ValueStream<PasscodeActions>

    /**
     * attempts and isLocked hold the lock state, which setLocked and reset change.
     */
    val attempts: Int
    val isLocked: Boolean

    fun setLocked(locked: Boolean)
    fun setBiometricEnabled(isEnabled: Boolean);

    fun isPasscodeSet(): Boolean
    fun enterPasscode(passcode: String)
    fun confirmPasscode(passcode: String)

    fun reset()
}
