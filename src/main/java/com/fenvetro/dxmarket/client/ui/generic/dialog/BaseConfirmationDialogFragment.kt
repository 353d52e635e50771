/*
 * Base for two-button confirmation dialogs: subclasses supply the title and message and may
 * override the button texts and layout. onCreateView fills that layout and wires each button to a
 * stored callback. Callers can set or replace those callbacks through the listener methods at any
 * time, and the one set last runs on click. onResume then sizes the window.
 */
package com.fenvetro.dxmarket.client.ui.generic.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.taldalin.dx.R

@Suppress("unused")
abstract class BaseConfirmationDialogFragment : DialogFragment() {

    private lateinit var cancelButton : TextView

    private lateinit var okButton : TextView

    /**
     * Backing field shared by addOkAndDismissListener and okListener, so whichever of the two was
     * set last is the one the OK button runs.
     */
    private var dissmissOnOk: () -> Unit = {}

    protected var dismissOnCancel: () -> Unit = {}

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each call replaces the previous cancel callback, and the given listener runs before the
     * dialog is dismissed.
     */
    fun addCancelAndDismissListener(listener: () -> Unit) {
        dismissOnCancel = { listener(); dismiss() }
    }

    fun addOkAndDismissListener(listener: () -> Unit) {
        dissmissOnOk = { listener(); dismiss() }
    }

    /**
     * Runs on OK; unlike [addOkAndDismissListener] it leaves the dialog open.
     */
    var okListener: () -> Unit
        get() = dissmissOnOk
        set(value) {
            dissmissOnOk = value
        }

    open fun getCancelText(): String = getString(R.string.cancel)

    open fun getOkText(): String = getString(R.string.ok)

    abstract fun getTitle(): String

    abstract fun getMessage(): String

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the stored callbacks, across configuration changes.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = inflater.inflate(getLayoutResId(), null)
        // Any layout returned by getLayoutResId must contain dialog_title, dialog_text,
        // cancel_button and ok_button, or these !! calls throw.
        content.findViewById<TextView>(R.id.dialog_title)!!.text = getTitle()
        content.findViewById<TextView>(R.id.dialog_text)!!.text = getMessage()
        cancelButton = content.findViewById<TextView>(R.id.cancel_button)!!
        cancelButton.text = getCancelText()
        cancelButton.setOnClickListener { dismissOnCancel() }
        okButton = content.findViewById<TextView>(R.id.ok_button)!!
        okButton.text = getOkText()
        okButton.setOnClickListener { dissmissOnOk() }

        return content
    }

    override fun onResume() {
        super.onResume()
        // The dialog spans 80% of the screen width
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    open fun getLayoutResId() = R.layout.generic_confirmation_dialog

}
