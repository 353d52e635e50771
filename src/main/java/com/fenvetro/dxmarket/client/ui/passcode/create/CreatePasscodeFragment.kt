package com.fenvetro.dxmarket.client.ui.passcode.create

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.library.databinding.CreatePasscodeLayoutBinding

/**
 * The create-passcode screen: its title and error follow [model], each full-length entry goes to
 * [CreatePasscodeVMImpl.processNewPass], and back goes to [CreatePasscodeVMImpl.cancel].
 */
open class CreatePasscodeFragment(private val model: CreatePasscodeVMImpl) :
    Fragment(R.layout.create_passcode_layout) {

    private val binding by viewBinding(CreatePasscodeLayoutBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.titleText.subscribe(binding.toolbarText::setText).disposeOnDestroy(viewLifecycleOwner.lifecycle)
        model.errorMessages.subscribe { binding.errorText.text = it.value ?: "" }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
        binding.passcodeInput.filters = arrayOf(InputFilter.LengthFilter(model.passcodeLength))
        binding.passcodeInput.addTextChangedListener(object : TextWatcher {
            private var oldPass = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                oldPass = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                model.processNewPass(oldPass, s.toString()) { taken ->
                    if (taken) s.clear()
                }
            }
        })
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                model.cancel()
            }
        })
    }
}
