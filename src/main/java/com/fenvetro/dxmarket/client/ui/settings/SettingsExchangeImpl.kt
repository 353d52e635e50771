/*
 * Keeps the settings screen's state and turns each user toggle into either a direct change to the
 * fingerprint, passcode or one-click setting or a one-shot action on events. Each direct change
 * ends in publishState, which rebuilds a full snapshot from the models into stateSubject.
 * Subscriptions made in init and togglePasscode stay in disposables until dispose is called.
 */
package com.fenvetro.dxmarket.client.ui.settings

import app.core.PasscodeController
import app.core.PasscodeVerifier
import app.core.QuoteStreams
import app.core.SettingsConsumer
import app.core.SettingsContract
import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeActions
import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SettingsExchangeImpl(
    fingerprintModel: PasscodeVerifier,
    passcodeModel: PasscodeController,
    userPreferences: QuoteStreams,
    themeInter: AppThemeInteractor,
    private val logoutCallback: () -> Unit,
) : SettingsContract {

    private val fingerprint = fingerprintModel
    private val passcode = passcodeModel
    private val userPreferences = userPreferences
    private val themeInteractor = themeInter

    /**
     * Lazy, so the first snapshot is built on first access by getState or publishState, and late
     * subscribers receive the latest snapshot.
     */
    private val stateSubject: BehaviorSubject<SettingsContract.SettingsState> by lazy {
        BehaviorSubject.createDefault(buildState())
    }

    /**
     * A PublishSubject keeps nothing, so actions sent while no one is subscribed are lost.
     */
    val events = PublishSubject.create<SettingsContract.SettingsAction>()

    private val disposables = CompositeDisposable()

    init {
        disposables.add(
            themeInteractor.observeTheme().subscribe(SettingsConsumer(this, 0)),
        )
    }

    override fun toggleFingerprint() {
        // When managerStatus is not visible, nothing is toggled or published; only Start is sent.
        if (!fingerprint.managerStatus.isVisible()) {
            events.onNext(SettingsContract.SettingsAction.Start)
        } else {
            if (!fingerprint.isFingerprintEnabled) {
                fingerprint.isFingerprintEnabled = true
                publishState()
            } else {
                fingerprint.isFingerprintEnabled = false
                publishState()
            }
        }
    }

    override fun logout() {
        logoutCallback()
    }

    override fun togglePasscode() {
        // With no passcode set and not locked, this waits for the first CREATED action (take(1)
        // ends it there) and sends Stop. Otherwise the lock flag is flipped, e.g. locked true
        // becomes false.
        if (!passcode.isLocked() && !passcode.isPasscodeSet()) {
            disposables.add(
                passcode.passcodeActions
                    .filter { it == PasscodeActions.CREATED }
                    .take(1)
                    .subscribe(SettingsConsumer(this, 1)),
            )
            events.onNext(SettingsContract.SettingsAction.Stop)
        } else {
            passcode.setLocked(!passcode.isLocked())
            publishState()
        }
    }

    override fun openThemeSettings() {
        events.onNext(SettingsContract.SettingsAction.OpenTheme)
    }

    override fun getActions(): Observable<SettingsContract.SettingsAction> =
        events

    override fun toggleOneClickTrading() {
        // Reads the flag, negates it and writes it back, so false becomes true.
        userPreferences.oneClickTradingEnabled().set(!userPreferences.oneClickTradingEnabled().get())
        publishState()
    }

    override fun resetPasscode() {
        // Reset is sent only while locked; otherwise the call does nothing.
        if (passcode.isLocked()) {
            events.onNext(SettingsContract.SettingsAction.Reset)
        }
    }

    override fun dispose() = disposables.dispose()

    /**
     * distinctUntilChanged drops a snapshot that is equal, by equals, to the one before it.
     */
    override fun getState(): Observable<SettingsContract.SettingsState> =
        stateSubject.distinctUntilChanged()

    fun publishState() {
        stateSubject.onNext(buildState())
    }

    private fun buildState(): SettingsContract.SettingsState {
        // passcodeEnabled and isResetPasscodeLocked both come from isLocked, so they always match.
        return SettingsContract.SettingsState(
            isFingerprint = fingerprint.isFingerprintEnabled,
            fingerprintSupported = fingerprint.managerStatus.isEnabled(),
            passcodeEnabled = passcode.isLocked(),
            isResetPasscodeLocked = passcode.isLocked(),
            isOneClickTrading = userPreferences.oneClickTradingEnabled().get(),
            theme = themeInteractor.theme,
        )
    }
}
