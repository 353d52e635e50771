/*
 * Manages a per-user passcode held in a key-value store under the user name, together with the
 * lock and biometric flags in settings and a counter of remaining attempts. Creating a passcode or
 * resetting emits on passcodeActions. Each confirmation spends an attempt and reports verified,
 * failed or aborted on the results subject, and a correct match restores the counter to its
 * initial value.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeActions
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class PasscodeViewModel(
    private val attemptsHolder: MutableCounter,
    private val verificationResults: Subject<VerificationResult>,
    private val settings: SecuritySettings,
    private val account: QuoteStreams?,
    private val securityStore: KeyValueStore,
    private val maxAttempts: Int,
) : PasscodeController {

    private val attempts: Counter = attemptsHolder
    private val actions: PublishSubject<PasscodeActions> = PublishSubject.create()


    override fun setLocked(locked: Boolean) {
        settings.isPasscodeEnabled = locked
    }

    override fun setBiometricEnabled(enabled: Boolean) {
        settings.isFingerprintEnabled = enabled
    }

    override val passcodeActions: PublishSubject<PasscodeActions> get() = actions

    override fun isPasscodeSet(): Boolean {
        return securityStore.contains(settings.userName)
    }

    override val passcodeHelper: Counter get() = attempts

    override fun enterPasscode(passcode: String) {
        securityStore.put(settings.userName, passcode)
        settings.isPasscodeEnabled = true
        // A newly created passcode starts with the full number of attempts.
        attemptsHolder.setValue(attemptsHolder.initial)
        actions.onNext(PasscodeActions.CREATED)
    }


    override fun confirmPasscode(passcode: String) {
        // An attempt is spent before the comparison, and the count never goes below zero. With 3
        // left, a wrong code leaves 2 and reports FAILED; with 1 left, a wrong code leaves 0 and
        // reports ABORTED. A correct code still verifies at 0.
        var availableAttempts = attemptsHolder.value()
        if (availableAttempts > 0) {
            attemptsHolder.setValue(--availableAttempts)
        }

        val savedPasscode = securityStore.getString(settings.userName)
        if (savedPasscode == passcode) {
            attemptsHolder.setValue(attemptsHolder.initial)
            verificationResults.onNext(VerificationResult.VERIFIED)
        } else if (attemptsHolder.value() <= 0) {
            verificationResults.onNext(VerificationResult.VERIFICATION_ABORTED)
        } else {
            verificationResults.onNext(VerificationResult.VERIFICATION_FAILED)
        }
    }

    override fun reset() {
        // rememberMe is turned off only when an account is present.
        account?.rememberMe()?.set(false)
        securityStore.clear()
        securityStore.remove(settings.userName)
        attemptsHolder.setValue(attemptsHolder.initial)
        settings.isPasscodeEnabled = false
        settings.isFingerprintEnabled = false
        actions.onNext(PasscodeActions.FORGOT)
    }

    override fun isLocked(): Boolean {
        return settings.isPasscodeEnabled
    }

    /**
     * Returns the configured maximum, not the attempts left; those come from passcodeHelper.
     */
    override fun getAttempts(): Int {
        return maxAttempts
    }
}
