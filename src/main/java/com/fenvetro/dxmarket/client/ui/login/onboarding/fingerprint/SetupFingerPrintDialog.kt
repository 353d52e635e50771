/*
 * A confirmation dialog that cannot be cancelled and that sets up fingerprint login through a
 * FingerprintSetupExchange. onCreate wires the child fragment factory and the OK and cancel
 * listeners. onStart turns the fingerprint flag on again each time the dialog starts. On OK, the
 * dialog either subscribes to the exchange's verification results and shows a fingerprint prompt
 * as a child dialog, or it opens the security settings. Cancelling clears the navigator's flag,
 * notifies the exchange and dismisses.
 */
package com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.FragmentFactory
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.fingerprint.EnterFingerprintDialog
import com.fenvetro.dxmarket.client.ui.fingerprint.EnterFingerprintSingleDialog
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment
import app.core.FingerprintSetupExchange
import app.core.ResultDispatcher2
import app.core.SettingsResultCallback
import app.core.getAppScope

class SetupFingerPrintDialog(
    private val exchange: FingerprintSetupExchange
) : BaseConfirmationDialogFragment() {

    /**
     * Activity-result launchers must be registered before the fragment is started, so this is a
     * field initializer rather than code run inside the OK listener.
     */
    private val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsResultCallback(this)
        )

    override fun getTitle(): String = getString(R.string.fingerprint_setup_title)

    override fun getMessage(): String = getString(R.string.fingerprint_setup_text)

    override fun getOkText(): String = getString(R.string.setup)

    override fun onCreate(savedInstanceState: Bundle?) {
        // When the child fragment manager asks for EnterFingerprintDialog by class name, it gets
        // an EnterFingerprintSingleDialog bound to this exchange's view model. All other names use
        // the default factory.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                when (className == EnterFingerprintDialog::class.java.name) {
                    true -> EnterFingerprintSingleDialog(exchange.enterFingerprintVM)
                    false -> super.instantiate(classLoader, className)
                }
        }
        // The factory is set before super.onCreate because child fragments are restored there. If
        // the order were reversed, they would be rebuilt without the exchange.
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog, so it closes only through its
        // buttons.
        isCancelable = false
        okListener = {
            // Without fingerprint hardware authentication starts directly; with hardware
            // but no enrolled fingerprints the security settings are opened first.
            when (FingerprintManagerCompat.from(requireContext())
                .run { !isHardwareDetected || hasEnrolledFingerprints() }) {
                true -> startFingerprintAuth()
                false -> settingsLauncher.launch(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }
            activity?.getAppScope()?.navigator?.current?.isFingerprintEnabled = true
        }
        addCancelAndDismissListener { cancelSetup() }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including the return from the security settings.
        exchange.enableFingerprint()
    }

    fun cancelSetup() {
        activity?.getAppScope()?.navigator?.current?.isFingerprintEnabled = false
        exchange.cancel()
        dismiss()
    }

    fun startFingerprintAuth() {
        // The subscription is made before the prompt is shown so that no result is missed. It is
        // disposed when the view lifecycle is destroyed.
        exchange.enterFingerprintVM
            .verificationResults
            .subscribe(ResultDispatcher2(this))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
        EnterFingerprintSingleDialog(exchange.enterFingerprintVM)
            .show(childFragmentManager.beginTransaction(), "FP_AUTH_ENTER")
    }

    companion object {
        /** Case of ResultDispatcher2's kind 4 for each VerificationResult, by ordinal: an aborted, cancelled or locked-out scan (1 to 3) cancels the setup. */
        @JvmField
        val resultIndex = intArrayOf(0, 0, 0, 1, 2, 3, 3)
    }
}
