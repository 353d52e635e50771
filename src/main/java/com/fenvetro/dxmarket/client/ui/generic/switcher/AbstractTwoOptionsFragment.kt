/*
 * Base fragment for a two-button switcher that inflates the shared two-options layout. Once the
 * view exists, it styles the start and end buttons from the two OptionStyle values given to the
 * constructor. Each style supplies a label, a background drawable and a text color, all as
 * resource ids.
 */
package com.fenvetro.dxmarket.client.ui.generic.switcher

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.TwoOptionsBaseLayoutBinding
import app.core.Tag

@Suppress("UnnecessaryAbstractClass")
abstract class AbstractTwoOptionsFragment<T : Tag>(
    private val startOption: OptionStyle,
    private val endOption: OptionStyle
) : Fragment(R.layout.two_options_base_layout) {

    val binding by viewBinding(TwoOptionsBaseLayoutBinding::bind)

    interface OptionStyle {

        @get:StringRes
        val labelRes: Int

        @get:DrawableRes
        val backgroundRes: Int

        @get:ColorRes
        val textColorRes: Int
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyOption(binding.buttonStart, startOption)
        applyOption(binding.buttonEnd, endOption)
    }

    fun applyOption(view: TextView, setting: OptionStyle) {
        view.setText(setting.labelRes)
        view.setBackgroundResource(setting.backgroundRes)
        // The color is loaded as a state list, so the resource may hold different colors per
        // state, such as pressed or selected.
        view.setTextColor(ContextCompat.getColorStateList(view.context, setting.textColorRes))
    }
}
