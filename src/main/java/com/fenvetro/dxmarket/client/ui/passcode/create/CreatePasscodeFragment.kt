/*
 * A fragment factory, installed before creation, lets the child keyboard fragment be built with
 * the model's keyboard view model instead of a no-argument constructor. Once the view exists, the
 * toolbar text is subscribed to the model's title and back presses are routed to cancel. Both are
 * tied to the view lifecycle, so they end with the view and start again if it is recreated.
 */
package com.fenvetro.dxmarket.client.ui.passcode.create

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.passcode.general.BasePasscodeFragment
import com.fenvetro.dxmarket.library.databinding.CreatePasscodeLayoutBinding

/**
 * The create-passcode screen: its title follows [model], the passcode keyboard takes the entries to
 * [CreatePasscodeVMImpl.processNewPass], and back goes to [CreatePasscodeVMImpl.cancel].
 */
open class CreatePasscodeFragment(private val model: CreatePasscodeVMImpl) :
    Fragment(R.layout.create_passcode_layout) {

    private val binding by viewBinding(CreatePasscodeLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which may restore the keyboard child.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Only BasePasscodeFragment gets the model's keyboard view model; any other class name
            // goes through the default construction.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == BasePasscodeFragment::class.java.name) BasePasscodeFragment(model.viewModel)
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Disposed with the view lifecycle, so a recreated view does not keep feeding the old
        // toolbar.
        model.titleText.subscribe(binding.toolbarText::setText).disposeOnDestroy(viewLifecycleOwner.lifecycle)
        // The callback is always enabled and the result of cancel is ignored. Back therefore goes
        // only to the model while this view exists and never falls through to earlier callbacks,
        // even on the first entry.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                model.cancel()
            }
        })
    }
}
