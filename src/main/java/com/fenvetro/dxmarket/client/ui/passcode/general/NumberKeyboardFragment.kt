/*
 * Wires the digit pad to a PasscodeInput: digit keys enter their own label text, the delete key
 * removes the last entry, and the secondary button forwards clicks to the model's callbacks. On
 * each start it shows the delete key only while the model reports input. It also sets the
 * secondary button's visibility from callbacks().isVisible.
 */
package com.fenvetro.dxmarket.client.ui.passcode.general

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.NumberKeyboardLayoutBinding
import android.widget.TextView
import app.core.PasscodeInput
import io.reactivex.Observable

class NumberKeyboardFragment(
    val model: PasscodeInput
) : Fragment(R.layout.number_keyboard_layout) {
    private val binding: NumberKeyboardLayoutBinding by viewBinding(NumberKeyboardLayoutBinding::bind)

    override fun onStart() {
        super.onStart()
        model.observeHasInput().subscribe { binding.deleteKey.visibility = if (it) View.VISIBLE else View.INVISIBLE }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // isVisible is read once per start, so a later change shows up only after the fragment
        // stops and starts again.
        Observable.fromCallable { model.callbacks().isVisible }
            .subscribe { binding.secondaryButton.visibility = if (it) View.VISIBLE else View.INVISIBLE }
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            secondaryButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.quick2_fingerprint))

            secondaryButton.setOnClickListener { model.callbacks().click() }
            for (view in arrayOf(
                key0, key1, key2, key3, key4,
                key5, key6, key7, key8, key9)
                )
            {
                // The text sent is the key's displayed label, so changing a label changes what
                // gets entered.
                view.setOnClickListener { model.enter((it as TextView).text.toString()) }
            }
            deleteKey.setOnClickListener { model.deleteLast() }
        }
    }
}
