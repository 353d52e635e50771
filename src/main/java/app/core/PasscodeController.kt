/*
 * Contract for a passcode flow: queries of stored and lock state, commands that enter, confirm or
 * reset a passcode, and an RxJava stream of PasscodeActions for observers.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeActions
import io.reactivex.Observable

interface PasscodeController {
    val passcodeHelper: Counter
    val passcodeActions: Observable<PasscodeActions>

    fun getAttempts(): Int
    fun isLocked(): Boolean

    fun setLocked(locked: Boolean)
    fun setBiometricEnabled(isEnabled: Boolean);

    fun isPasscodeSet(): Boolean
    fun enterPasscode(passcode: String)
    fun confirmPasscode(passcode: String)

    fun reset()
}
