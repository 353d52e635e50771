package com.fenvetro.dxmarket.client.ui.passcode.general

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.library.databinding.NumberKeyboardLayoutBinding
import app.core.ClickListener
import app.core.DetailsPanel
import app.core.KeyClickListener
import app.core.StateConsumer
import app.core.mapToInt

class NumberKeyboardFragment(
    private val model: DetailsPanel
) : Fragment(R.layout.number_keyboard_layout) {
    private val binding: NumberKeyboardLayoutBinding by viewBinding(NumberKeyboardLayoutBinding::bind)

    /**
     * Both subscriptions are tied to the view lifecycle and disposed on stop, so each start
     * subscribes afresh.
     */
    override fun onStart() {
        super.onStart()
        disposeOnStop(
            model.visibilityState.mapToInt().subscribe(StateConsumer(this, 0)),
            viewLifecycleOwner.lifecycle
        )
        disposeOnStop(
            model.details.visibility.mapToInt().subscribe(StateConsumer(this, 1)),
            viewLifecycleOwner.lifecycle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // model.details.icon is passed to getDrawable as a drawable resource id.
            secondaryButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), model.details.icon))

            // ClickListener index 0 is the secondary button and index 1 is the delete key.
            secondaryButton.setOnClickListener(ClickListener(this@NumberKeyboardFragment, 0))
            for (view in arrayOf(
                key0, key1, key2, key3, key4,
                key5, key6, key7, key8, key9)
                )
            {
                // Each digit key passes its own view, so one listener type serves all ten keys.
                view.setOnClickListener(KeyClickListener(this@NumberKeyboardFragment, view))
            }
            deleteKey.setOnClickListener(ClickListener(this@NumberKeyboardFragment, 1))
        }
    }
}
