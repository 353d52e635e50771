/*
 * Passcode-entry view model built on one stream of verification results. It maps the stream to an
 * indicator state and routes each result kind to its own consumer. Input from the pad arrives in
 * processNewPass, which submits the code once it reaches the length given by passcodeModel, and
 * restores the title and error when a new entry begins. resourcesModel must be an
 * EnterPasscodeResourcesModelImpl, because its fingerprint flag sets the initial visibility and
 * drives the fingerprint button.
 */
package com.fenvetro.dxmarket.client.ui.passcode.enter

import com.fenvetro.dxmarket.client.ui.passcode.general.BasePasscodeVMImpl
import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeIndication
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import app.core.EnterPasscodeConsumer
import app.core.FingerprintButtonModel
import app.core.MutableValue
import app.core.ActionConsumer3
import app.core.PasscodeController
import core.PasscodeViewModel
import app.core.PortfolioActions
import app.core.RxOptional
import app.core.TextSourceProvider
import app.core.VerificationSource
import app.core.emptyOptional
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class EnterPasscodeVMImpl(
    private val verificationObservable: Observable<VerificationResult>,
    val navigator: PortfolioActions,
    val resourcesModel: TextSourceProvider,
    val passcodeModel: PasscodeController,
    override val navigation: VerificationSource
) : PasscodeViewModel {

    /**
     * FINGERPRINT_FAILED results are dropped, so they leave the indicator unchanged. FAILED and
     * ABORTED both show FAIL.
     */
    override val state: Observable<PasscodeIndication> =
        verificationObservable.filter { it != VerificationResult.VERIFICATION_FINGERPRINT_FAILED }.map {
            when (it) {
                VerificationResult.VERIFICATION_FAILED, VerificationResult.VERIFICATION_ABORTED -> PasscodeIndication.FAIL
                VerificationResult.VERIFIED -> PasscodeIndication.SUCCESS
                else -> PasscodeIndication.NORMAL
            }
        }

    override val passcodeVisible = MutableValue<Boolean>()

    val errorMessage = MutableValue<RxOptional<String?>>()

    override val title = MutableValue<String>()

    private val disposables = CompositeDisposable()

    private fun processNewPass(oldPass: String, pass: String, callback: (Boolean) -> Unit) {
        when {
            // The length is compared with passcodeModel.attempts; on a match the pass is handed to
            // ActionConsumer3 after a 200 ms delay on the main thread.
            pass.length == passcodeModel.getAttempts() -> Observable.just(pass)
                .delay(200, TimeUnit.MILLISECONDS).take(1L).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionConsumer3(this, pass, callback))
            // First character of a fresh entry, for example going from "" to "1", restores the
            // normal title and clears the error.
            oldPass.isEmpty() && pass.length == 1 -> {
                title.value = resourcesModel.enterPasscodeTitle.invoke()
                errorMessage.value = emptyOptional()
                callback(false)
            }
            else -> callback(false)
        }
    }

    init {

        // The consumers are told apart only by the index 0, 1 or 2. These three subscriptions are
        // all that reset and clear dispose.
        disposables.addAll(
            verificationObservable.filter { it == VerificationResult.VERIFIED }
                .subscribe(EnterPasscodeConsumer(this, 0)),

            verificationObservable.filter { it == VerificationResult.VERIFICATION_ABORTED }
                .subscribe(EnterPasscodeConsumer(this, 1)),

            verificationObservable.filter { it == VerificationResult.VERIFICATION_FAILED }
                .subscribe(EnterPasscodeConsumer(this, 2))

        )


        // The cast throws ClassCastException if any other TextSourceProvider is supplied.
        passcodeVisible.value = (resourcesModel as EnterPasscodeResourcesModelImpl).fpEnabled()

        title.value = resourcesModel.enterPasscodeTitle()

    }

    /**
     * Properties initialise in declaration order, so this runs after init, once the result
     * subscriptions and initial values are in place.
     */
    override val viewModel = BasePasscodeVMImpl(
        errorMessage,
        this::processNewPass,
        FingerprintButtonModel((resourcesModel as EnterPasscodeResourcesModelImpl).fpEnabled) {
            // The fingerprint key forces the view visible whatever the
            // initial value was.
            passcodeVisible.value = true
        }
    )

    /**
     * Runs in order: drops the result subscriptions, resets passcodeModel, then asks the navigator
     * to retry.
     */
    override fun reset() {
        disposables.clear()
        passcodeModel.reset()
        navigator.onRetry()
    }

    /**
     * Unlike reset, this leaves passcodeModel and the navigator untouched.
     */
    override fun clear() {
        disposables.clear()
    }

}
