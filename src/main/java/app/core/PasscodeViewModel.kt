package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeActions
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.subjects.PublishSubject

class PasscodeViewModel(
    private val attemptsHolder: MutableCounter,
    private val verificationResults: ResultSubject<VerificationResult>,
    private val settings: SecuritySettings,
    private val account: QuoteStreams?,
    private val securityStore: KeyValueStore,
    private val maxAttempts: Int,
) : PasscodeController {

    private val attempts: AttemptCounter = attemptsHolder
    private val actions: PublishSubject<PasscodeActions> = PublishSubject.create()


    override fun setLocked(locked: Boolean) {
        settings.setLocked(locked)
    }

    override fun setBiometricEnabled(enabled: Boolean) {
        settings.setBiometricEnabled(enabled)
    }

    override val passcodeActions: PublishSubject<PasscodeActions> get() = actions

    override fun isPasscodeSet(): Boolean {
        return securityStore.contains(settings.passcodeKey())
    }

    override val passcodeHelper: AttemptCounter get() = attempts

    /**
     * Storing a new passcode also locks the app, resets the attempt counter and emits CREATED.
     */
    override fun enterPasscode(passcode: String) {
        securityStore.put(settings.passcodeKey(), passcode)
        settings.setLocked(true)
        attemptsHolder.setValue(attemptsHolder.initial)
        actions.onNext(PasscodeActions.CREATED)
    }


    override fun confirmPasscode(passcode: String) {
        // An attempt is used before comparing, and the counter never goes below zero.
        var availableAttempts = attemptsHolder.value()
        if (availableAttempts > 0) {
            attemptsHolder.setValue(--availableAttempts)
        }

        val savedPasscode = securityStore.getString(settings.passcodeKey())
        // A match restores the initial attempt count.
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
        account?.getLastPrice()?.setActive(false)
        // Clears the whole store, then removes the passcode key explicitly as well.
        securityStore.clear()
        securityStore.remove(settings.passcodeKey())
        attemptsHolder.setValue(attemptsHolder.initial)
        settings.setLocked(false)
        settings.setBiometricEnabled(false)
        actions.onNext(PasscodeActions.FORGOT)
    }

    override fun isLocked(): Boolean {
        return settings.isLocked()
    }

    override fun getAttempts(): Int {
        // Returns the configured maximum, not the remaining count held in attemptsHolder.
        return maxAttempts
    }
}
