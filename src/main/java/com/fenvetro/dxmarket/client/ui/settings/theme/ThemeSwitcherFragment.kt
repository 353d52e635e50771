/*
 * Shows the theme settings screen. It sets the toolbar title each time the fragment starts. Once
 * its view exists, it wires up the radio group and a subscription.
 */
package com.fenvetro.dxmarket.client.ui.settings.theme

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import app.core.AuthEventSource
import app.core.ResultDispatcher2
import app.core.ThemeRadioListener
import com.taldalin.dx.databinding.ThemeSwitcherFragmentBinding
import app.core.ToolbarTitle
import app.core.setToolbarConfiguration
import io.reactivex.android.schedulers.AndroidSchedulers

class ThemeSwitcherFragment constructor(
    val ex: AuthEventSource
) : Fragment(R.layout.theme_switcher_fragment) {

    val binding by viewBinding(ThemeSwitcherFragmentBinding::bind)

    override fun onStart() {
        super.onStart()
        // Because this runs in onStart, the title is applied again whenever the fragment comes
        // back to the foreground.
        setToolbarConfiguration(
            ToolbarTitle(
                title = getString(R.string.settings_theme),
                iconRes = R.color.toolbar_bg
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emissions of ex.state are handled on the main thread by a ResultDispatcher2 built with
        // this fragment. The subscription is tied to the view lifecycle rather than the
        // fragment's, so a recreated view subscribes afresh.
        ex.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultDispatcher2(this))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // Radio selection changes are passed to ThemeRadioListener, which receives this
        // fragment.
        binding.themesRadioGroup.setOnCheckedChangeListener(ThemeRadioListener(this))
    }
}
