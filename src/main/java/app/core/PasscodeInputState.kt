/*
 * Builds a passcode by appending each entered chunk and lets the last character be removed. Every
 * change goes through updatePasscode, which first reports the old and new text to onChange and
 * then pushes to observers whether any input is present.
 */
package app.core

import kotlin.Unit
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PasscodeInputState(
    val callbacks: FingerprintButtonModel,
    val onChange: (String, String) -> Unit,
) : PasscodeInput {

    var passcode = ""

    /**
     * Starts at false, so a subscriber sees "no input" before the first change.
     */
    val passcodeValid = BehaviorSubject.createDefault(false)

    override fun callbacks(): FingerprintButtonModel = callbacks

    override fun observeHasInput(): Observable<Boolean> = passcodeValid

    override fun enter(passcode: String) {
        updatePasscode(this.passcode + passcode)
    }

    override fun deleteLast() {
        // On an empty passcode the range 0..-2 is empty, so the text stays empty, yet onChange and
        // passcodeValid still fire.
        updatePasscode(passcode.slice(0..passcode.length - 2))
    }

    fun updatePasscode(passcode: String) {
        val prevPasscode = this.passcode
        this.passcode = passcode
        onChange(prevPasscode, passcode)
        passcodeValid.onNext(this.passcode.isNotEmpty())
    }
}
