/*
 * Exposes the screen's data as RxJava streams and two provider objects, so a view subscribes to
 * title, state and passcodeVisible and acts only through reset and clear.
 */
package core

import app.core.PasscodeValueProvider
import app.core.VerificationSource
import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeIndication
import io.reactivex.Observable

/**
 * The model of a passcode entry screen: the keyboard's model, the fingerprint check, the shown
 * title, the passcode indication and whether the fingerprint check is offered.
 */
interface PasscodeViewModel {
    val viewModel: PasscodeValueProvider
    val navigation: VerificationSource
    val title: Observable<String>
    val state: Observable<PasscodeIndication>
    val passcodeVisible: Observable<Boolean>

    /** Forgets the passcode and leaves the screen. */
    fun reset()

    /** Ends the model's subscriptions. */
    fun clear()
}
