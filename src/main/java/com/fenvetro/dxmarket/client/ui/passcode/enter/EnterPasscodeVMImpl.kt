package com.fenvetro.dxmarket.client.ui.passcode.enter

import com.fenvetro.dxmarket.client.ui.passcode.general.BasePasscodeVMImpl
import com.fenvetro.dxmarket.client.ui.passcode.model.PassCodeFail
import com.fenvetro.dxmarket.client.ui.passcode.model.PassCodeSuccess
import com.fenvetro.dxmarket.client.ui.passcode.model.PassCodeVerification
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult
import app.core.EnterPasscodeConsumer
import core.FingerprintAvailability
import app.core.IndicationState
import app.core.MutableValue
import core.NewPassConsumer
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
    private val navigator: PortfolioActions,
    private val resourcesModel: TextSourceProvider,
    private val passcodeModel: PasscodeController,
    override val navigation: VerificationSource
) : PasscodeViewModel {

    override val state: Observable<IndicationState> =
        verificationObservable.filter { it !is PassCodeVerification }.map {
            when (it) {
                is PassCodeFail -> IndicationState.FAIL
                is PassCodeSuccess -> IndicationState.SUCCESS
                else -> IndicationState.NORMAL
            }
        }

    override val passcodeVisible = MutableValue<Boolean>()

    private val errorMessage = MutableValue<RxOptional<String>>()

    override val title = MutableValue<String>()

    private val disposables = CompositeDisposable()

    private fun processNewPass(oldPass: String, pass: String, callback: (Boolean) -> Unit) {
        when {
            // The length is compared with passcodeModel.attempts; on a match the pass is handed to
            // NewPassConsumer after a 200 ms delay on the main thread.
            pass.length == passcodeModel.attempts -> Observable.just(pass)
                .delay(200, TimeUnit.MILLISECONDS).take(1L).observeOn(AndroidSchedulers.mainThread())
                .subscribe(NewPassConsumer(this, pass, callback))
            // The first digit typed after an empty entry puts back the normal title and clears any
            // error.
            oldPass.isEmpty() && pass.length == 1 -> {
                title.value = resourcesModel.enterPasscodeTitle.invoke()
                errorMessage.value = emptyOptional()
                callback(false)
            }
            else -> callback(false)
        }
    }

    init {

        // Each result type gets its own consumer, told apart by the index 0, 1 or 2.
        disposables.addAll(
            verificationObservable.filter { it is PassCodeFail }
                .subscribe(EnterPasscodeConsumer(this, 0)),

            verificationObservable.filter { it is PassCodeSuccess }
                .subscribe(EnterPasscodeConsumer(this, 1)),

            verificationObservable.filter { it is PassCodeVerification }
                .subscribe(EnterPasscodeConsumer(this, 2))

        )


        // This cast and the one in viewModel throw ClassCastException unless resourcesModel is an
        // EnterPasscodeResourcesModelImpl.
        passcodeVisible.value = (resourcesModel as EnterPasscodeResourcesModelImpl).fpEnabled()

        title.value = resourcesModel.enterPasscodeTitle()

    }

    override val viewModel = BasePasscodeVMImpl(
        errorMessage,
        this::processNewPass,
        FingerprintAvailability((resourcesModel as EnterPasscodeResourcesModelImpl).fpEnabled) {
            // The callback passed to FingerprintAvailability forces the view visible whatever the
            // initial value was.
            passcodeVisible.value = true
        }
    )

    override fun reset() {
        // The result subscriptions are disposed before the controller reset and the retry, and
        // nothing here subscribes them again.
        disposables.clear()
        passcodeModel.reset()
        navigator.onRetry()
    }

    override fun clear() {
        disposables.clear()
    }

}
