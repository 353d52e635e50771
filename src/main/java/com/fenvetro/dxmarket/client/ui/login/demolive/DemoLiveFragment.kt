/*
 * Presents a demo/live switch built from two resource options: text, background and text color for
 * demo first, then for live. onStart gives each button a click listener tagged 0 or 1.
 * onViewCreated ties the controller's state stream to the fragment and its visibility stream to
 * the root view.
 */
package com.fenvetro.dxmarket.client.ui.login.demolive

import android.os.Bundle
import android.view.View
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.generic.switcher.AbstractTwoOptionsFragment
import com.fenvetro.dxmarket.client.ui.generic.switcher.ResourceOption
import io.reactivex.internal.functions.Functions
import app.core.UiAction
import app.core.VisibilityController
import app.core.DemoLiveClickListener
import app.core.DemoLiveConsumer

class DemoLiveFragment(
    val exchange : VisibilityController,
) : AbstractTwoOptionsFragment<UiAction>(
    ResourceOption(R.string.demo_switch_text, R.drawable.demo_switch_bg, R.color.demo_switch_text_color),
    ResourceOption(R.string.live_switch_text, R.drawable.live_switch_bg, R.color.live_switch_text_color),
) {

    override fun onStart() {
        super.onStart()
        // The listeners are set in onStart, so they are re-set on every start; setOnClickListener
        // replaces the previous listener, so listeners do not pile up.
        binding.buttonStart.setOnClickListener(DemoLiveClickListener(this, 0))
        binding.buttonEnd.setOnClickListener(DemoLiveClickListener(this, 1))
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        // Both subscriptions are disposed with the view lifecycle, so a recreated view gets fresh
        // ones. ON_ERROR_MISSING sends a stream error to the global RxJava error handler.
        super.onViewCreated(view, savedInstanceState)

        // Subscribe to the environment state.
        exchange.state.subscribe(DemoLiveConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
        // Subscribe to visibility changes for the view.
        exchange.visibility
            .subscribe(DemoLiveConsumer(view), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)
    }

    companion object {
        /**
         * Position of the demo option, which is the first option passed to the base class.
         */
        const val demoTabIndex = 0
    }
}
