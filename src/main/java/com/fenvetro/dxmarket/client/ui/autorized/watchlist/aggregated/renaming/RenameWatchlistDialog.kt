/*
 * Shows a rename dialog for a watchlist and leaves every decision to the RenameWatchlistExchange
 * it is built with. onViewCreated wires the OK and Cancel buttons to RenameDialogClickListener
 * with indexes 0 and 1, and forwards each text change to the exchange. onStart then subscribes to
 * the exchange's state on the main thread and fills the field with the current name. showError
 * puts the button, hint and field into a rejected look.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.RenameWatchlistDialogBinding
import app.core.RenameDialogClickListener
import app.core.StateConsumer
import app.core.dismissKeyboard
import app.core.getFragmentColor
import io.reactivex.android.schedulers.AndroidSchedulers

class RenameWatchlistDialog(val exchange: RenameWatchlistExchange): DialogFragment() {

    /**
     * Binds to the view inflated in onCreateView, so it can be read only while that view exists.
     */
    val binding by viewBinding(RenameWatchlistDialogBinding::bind)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.rename_watchlist_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        exchange.getState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StateConsumer(this))
                .disposeOnStop(viewLifecycleOwner.lifecycle)
        // This runs after the text watcher from onViewCreated is attached, so setting the name
        // here also reports it to exchange.onNameChanged. It also replaces any typed text on each
        // start.
        binding.editText.setText(exchange.getName())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener(RenameDialogClickListener(this, 0))
        binding.cancelButton.setOnClickListener(RenameDialogClickListener(this, 1))
        binding.editText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                sequence?.let { exchange.onNameChanged(it.toString()) }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window to 80% of the screen width; for example, a 1080 px screen gives 864 px.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dismissKeyboard(binding.editText)
    }

    fun showError(@StringRes errorMessage: Int) {
        binding.okButton.apply {
            isEnabled = false
            setTextColor(getFragmentColor(R.color.button_disabled_bg))
            alpha = 0.8f
        }
        binding.editHint.apply {
            text = getString(errorMessage)
            setTextColor(getFragmentColor(R.color.input_label_error_text))
        }
        binding.editContainer.setBackgroundResource(R.drawable.rename_field_background_invalid)
    }
}
