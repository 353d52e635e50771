/*
 * Screens subscribe to verificationResult for each check's outcome, and reach the passcode's state
 * through passcodeState and its checking through passcodeHandler.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import io.reactivex.Observable

/**
 * The quick-login model behind the passcode and fingerprint screens: the passcode's own state and
 * rules, the fingerprint check, and the results both publish.
 */
interface PasscodeScreenModel {
    val verificationResult: Observable<VerificationResult>
    val passcodeState: PasscodeController
    val passcodeHandler: PasscodeVerifier
}
