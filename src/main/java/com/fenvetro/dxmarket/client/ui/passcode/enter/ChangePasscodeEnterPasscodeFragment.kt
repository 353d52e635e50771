/*
 * Passcode-entry screen that replaces the system back behaviour with an action passed in by the
 * caller.
 */
package com.fenvetro.dxmarket.client.ui.passcode.enter

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import core.PasscodeViewModel

class ChangePasscodeEnterPasscodeFragment(
    model: PasscodeViewModel,
    private val onBackAction: () -> Unit
) : EnterPasscodeFragment(model = model) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with this fragment as lifecycle owner keeps the callback active only while
        // the fragment is started. It is removed on destroy, so back handling returns to normal
        // afterwards.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackAction()
        })
    }

}
