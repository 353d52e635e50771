/*
 * Shows a screen whose button press and back press are handled by objects from app.core.
 * Navigation arguments are parsed in onCreate, before any view exists. onViewCreated then wires
 * the button listener, applies a default toolbar configuration and registers the back-press
 * callback.
 */
package com.fenvetro.dxmarket.client.ui.app.main.mandatory

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.core.MandatoryUpdateBackPressedCallback
import app.core.MandatoryUpdateClickListener
import app.core.MandatoryUpdateFragmentArgs
import app.core.MandatoryUpdateLayoutBinding
import app.core.ToolbarConfiguration
import app.core.setToolbarConfiguration
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R

class MandatoryUpdateFragment : Fragment(R.layout.mandatory_update_layout) {
    private val binding by viewBinding(MandatoryUpdateLayoutBinding::bind)

    lateinit var args: MandatoryUpdateFragmentArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the arguments here means they are set before onViewCreated hands this fragment
        // to the click listener; requireArguments throws if no arguments bundle was supplied.
        args = MandatoryUpdateFragmentArgs.fromBundle(requireArguments())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mandatoryUpdateButton.setOnClickListener(MandatoryUpdateClickListener(this))
        setToolbarConfiguration(ToolbarConfiguration())
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack callbacks; with no activity attached, nothing is
        // registered.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, MandatoryUpdateBackPressedCallback())
    }
}
