/*
 * Screen for entering a passcode, driven by a shared PasscodeViewModel. A custom fragment factory
 * gives the child passcode pad and fingerprint retry dialog their parts of that model. On each
 * start the model's title and verification state are bound to the toolbar text and indicator, and
 * those subscriptions end on stop. The visibility subscription lasts until the view is destroyed,
 * and the model itself is cleared when the fragment is destroyed.
 */
package com.fenvetro.dxmarket.client.ui.passcode.enter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.passcode.general.BasePasscodeFragment
import com.fenvetro.dxmarket.library.databinding.EnterPasscodeLayoutBinding
import app.core.FingerprintRetryDialog
import app.core.ResultDispatcher2
import core.PasscodeViewModel
import app.core.ToolbarConfiguration
import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeIndication
import app.core.setToolbarConfiguration

open class EnterPasscodeFragment(val model: PasscodeViewModel) :
    Fragment(R.layout.enter_passcode_layout) {

    private val binding by viewBinding(EnterPasscodeLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory is set before super.onCreate, which restores child fragments, so restored
        // children are also built with the model passed in.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                when {
                    className == BasePasscodeFragment::class.java.name -> BasePasscodeFragment(model.viewModel)
                    className == FingerprintRetryDialog::class.java.name -> FingerprintRetryDialog(model.navigation)
                    else -> super.instantiate(classLoader, className)
                }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the model's work with the fragment. In EnterPasscodeVMImpl this disposes its
        // verification-result subscriptions.
        model.clear()
    }

    override fun onStart() {
        super.onStart()
        // Listener and subscriptions are attached again on every start, since those made here are
        // disposed on stop.
        binding.actionButton.setOnClickListener { model.reset() }

        model.title
            .subscribe(binding.toolbarText::setText)
            .disposeOnStop(viewLifecycleOwner.lifecycle)
        // Selected marks SUCCESS and activated marks FAIL. NORMAL clears both, so a FAIL followed
        // by NORMAL switches activated off again.
        model.state.subscribe {
            binding.indicator.isSelected = it == PasscodeIndication.SUCCESS
            binding.indicator.isActivated = it == PasscodeIndication.FAIL
        }.disposeOnStop(viewLifecycleOwner.lifecycle)
        setToolbarConfiguration(
            ToolbarConfiguration()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // False values map to GONE and are filtered out, so the dispatcher hears only when the
        // passcode view should show, never when it hides.
        model.passcodeVisible.map {
            when {
                it -> View.VISIBLE
                else -> View.GONE
            }
        }.filter { it == View.VISIBLE }.subscribe(ResultDispatcher2(this)).disposeOnDestroy(viewLifecycleOwner.lifecycle)
    }
}
