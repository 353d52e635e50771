/*
 * A signup screen whose two buttons share SignupClickListener, told apart by an int code.
 * SignupNavigation declares the callbacks for logging in and for signing up with a URL.
 */
package com.fenvetro.dxmarket.client.ui.login.signup

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.FragmentSignupBinding
import app.core.BaseFragment
import app.core.AppSettings
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import app.core.SignupClickListener

class SignupFragment(
    val settings: AppSettings,
    val preferences: ApplicationPreferences,
    val nav: SignupNavigation
) : BaseFragment(R.layout.fragment_signup) {

    /**
     * The binding follows the view lifecycle, so it is usable only from onViewCreated until the
     * view is destroyed.
     */
    private val binding by viewBinding(FragmentSignupBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same listener type serves both buttons: code 1 here and 0 for the signup button.
        binding.alreadyHaveAccountButton.setOnClickListener(SignupClickListener(this, 1))
        binding.signupButton.setOnClickListener(SignupClickListener(this, 0))
    }

    interface SignupNavigation {
        fun onLoginRequested()
        fun onSignupRequested(url: String)
    }
}
