/*
 * Adapts a passcode stream and a key-press handler into a PasscodeValueProvider.
 * PasscodeInputState reports each key press to onKeyPressed, which publishes the current code
 * length on counter. For a non-empty code it also calls keyPressHandler, and further presses are
 * ignored until the handler's completion callback runs.
 */
package com.fenvetro.dxmarket.client.ui.passcode.general

import app.core.PasscodeInput
import io.reactivex.subjects.PublishSubject
import app.core.FingerprintButtonModel
import app.core.RxOptional
import app.core.PasscodeInputState
import app.core.PasscodeValueProvider
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean

class BasePasscodeVMImpl(
    private val passcode: Observable<RxOptional<String?>>,
    private val keyPressHandler: (String, String, (Boolean) -> Unit) -> Unit,
    fingerprintModel: FingerprintButtonModel
) : PasscodeValueProvider {
    private val enteredLength = PublishSubject.create<Int>()
    private val keyboardModel = PasscodeInputState(fingerprintModel, ::onKeyPressed)
    /**
     * True from the handler call until its completion callback runs; while it is set, presses
     * neither emit a length nor reach the handler.
     */
    private val inProgress = AtomicBoolean(false)
    override val coroutineScope: PasscodeInput get() = keyboardModel
    override val textFlow: Observable<RxOptional<String?>> get() = passcode
    override val counter: Observable<Int> get() = enteredLength

    private fun onKeyPressed(key: String, oldCode: String) {
        if (inProgress.get().not()) {
            enteredLength.onNext(oldCode.length)
            if (oldCode.isNotEmpty()) {
                inProgress.set(true)
                keyPressHandler.invoke(key, oldCode) { isEnterPin ->
                    inProgress.set(false)
                    if (isEnterPin) {
                        // A true result from the handler clears the entered code, so counter will
                        // next report a length taken from an empty code.
                        keyboardModel.updatePasscode("")
                    }
                }
            }
        }
    }
}
