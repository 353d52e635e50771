/*
 * The two-step state lives in pendingPass, while the title and the error text sit in MutableValue
 * holders that the screen and the keyboard read. processNewPass sorts each key press, and a
 * complete entry goes to ActionConsumer3 together with this model and the callback. cancel steps
 * back to the first entry.
 */
package com.fenvetro.dxmarket.client.ui.passcode.create

import android.content.res.Resources
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import com.fenvetro.dxmarket.client.ui.passcode.general.BasePasscodeVMImpl
import com.fenvetro.dxmarket.client.ui.passcode.general.EmptyFingerpintButtonModel
import app.core.ActionConsumer3
import app.core.MutableValue
import app.core.RxOptional
import app.core.emptyOptional
import io.reactivex.Observable

/**
 * Creating a passcode: it is entered twice, and the second entry must match the first. A mismatch
 * goes back to the first entry with an error; a match hands the passcode to [onPasscodeCreated].
 */
open class CreatePasscodeVMImpl(
    val verificationObservable: Observable<VerificationResult>,
    @JvmField val passcodeLength: Int,
    @JvmField val context: Resources,
    @JvmField val onPasscodeCreated: (String?) -> Unit
) {
    /** The first entry while the second one is awaited. */
    @JvmField
    var pendingPass: String? = null

    /**
     * Holds the screen title, which is set to the first-entry title at creation and again on
     * cancel.
     */
    @JvmField
    val titleText = MutableValue<String>()

    /**
     * An empty optional means no error is shown. It is set empty at creation and whenever a new
     * entry starts.
     */
    @JvmField
    val errorMessages = MutableValue<RxOptional<String?>>()

    /** The passcode keyboard, showing [errorMessages] and taking entries to [processNewPass]. */
    val viewModel = BasePasscodeVMImpl(errorMessages, this::processNewPass, EmptyFingerpintButtonModel())

    /**
     * Starts on the first entry with no error.
     */
    init {
        titleText.value = context.getString(R.string.passcode_create_title)
        errorMessages.value = emptyOptional()
    }

    /**
     * Key-press handler of the passcode input: a full-length entry is taken as the first or the
     * second entry; the first digit of a new entry clears the error. [callback] gets true when the
     * entry was taken, so the input starts again from empty.
     */
    fun processNewPass(oldPass: String, pass: String, callback: (Boolean) -> Unit) {
        when {
            // With passcodeLength 4, "1234" is complete and handed on, while "12" falls to the
            // else branch, where callback(false) keeps the digits.
            pass.length == passcodeLength -> ActionConsumer3(this, pass, callback).accept(pass)
            // Only the first digit of a new entry, e.g. "" to "5", clears an error left from a
            // mismatch; later digits leave it.
            oldPass.isEmpty() && pass.length == 1 -> {
                errorMessages.value = emptyOptional()
                callback(false)
            }
            else -> callback(false)
        }
    }

    /**
     * Goes back from the second entry to the first; returns false when already on the first entry,
     * where there is nothing to go back from.
     */
    open fun cancel(): Boolean {
        // A null pendingPass means the first entry is still in progress.
        if (pendingPass == null) return false
        pendingPass = null
        // Only the step and the title reset; any error message is left as it is.
        titleText.value = context.getString(R.string.passcode_create_title)
        return true
    }
}
