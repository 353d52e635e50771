/*
 * Maps the Controller calls onto the two callbacks: pause runs the accept callback and cancel the
 * decline callback. Each runs once per call, so a second pause accepts again.
 */
package app.core

import kotlin.Unit

/**
 * The passcode offer of the onboarding: OK accepts it (the passcode is then created on
 * [passcodeModel]), cancel declines it.
 */
class SetupPasscodeExchangeImpl(
    private val passcodeModel: PasscodeController,
    private val onAccepted: () -> Unit,
    private val onDeclined: () -> Unit
) : Controller {

    /** Showing the offer changes nothing yet. */
    override fun start() {
    }

    override fun pause() {
        onAccepted()
    }

    override fun cancel() {
        onDeclined()
    }
}
