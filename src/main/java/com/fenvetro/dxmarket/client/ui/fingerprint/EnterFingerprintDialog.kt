/*
 * Base confirmation dialog that waits for a fingerprint and reacts to verification results from
 * the given source. While resumed, it subscribes to verificationResults and hands each result to
 * ResultDispatcher2 along with this dialog. onPause disposes that subscription and clears the
 * setting that marks the fingerprint dialog as shown. A cancel or dismiss cancels the source, and
 * subclasses supply the try-again text.
 */
package com.fenvetro.dxmarket.client.ui.fingerprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.Disposable
import app.core.ResultDispatcher2
import app.core.VerificationSource
import app.core.getAppScope
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment
import io.reactivex.internal.functions.Functions

abstract class EnterFingerprintDialog(
    private val enterFingerprintVM: VerificationSource,
) : BaseConfirmationDialogFragment() {

    lateinit var content: View
    private lateinit var disposable: Disposable

    init {
        setCancelable(false)
    }

    override fun getMessage(): String {
        return getString(R.string.fingerprint_scan_text)
    }

    override fun getTitle(): String {
        return getString(R.string.fingerprint_enter_title, getString(R.string.app_name))
    }

    abstract fun showTryAgainMessage()

    override fun getLayoutResId(): Int {
        return R.layout.fingerprint_dialog_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This keeps the instance across activity recreation, so the source passed to the
        // constructor stays with the dialog.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        content = super.onCreateView(inflater, container, savedInstanceState)
        // Any cancel or dismiss of the dialog cancels the pending verification in the source.
        addCancelAndDismissListener {
            enterFingerprintVM.cancel()
        }
        return content
    }

    override fun onPause() {
        super.onPause()
        activity?.let {
            it.getAppScope().settings.primary?.fingerprintDialogShown()?.set(false)
        }

        // The subscription from onResume is always set by now, since a fragment resumes before it
        // pauses, and the next resume creates a new one.
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        disposable = enterFingerprintVM.verificationResults
            .subscribe(ResultDispatcher2(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    companion object {
        /** Case of ResultDispatcher2's kind 0 for each VerificationResult, by ordinal: 1 and 2 close, 3 asks to try again, 4 and 5 show a lockout. */
        @JvmField
        val resultIndex = intArrayOf(1, 0, 3, 0, 2, 4, 5)
    }
}
