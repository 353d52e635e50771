/*
 * Selector row that inflates a layout holding an info label, a value text and an icon. It fills
 * each of them from attributes given by the XML set or by the style named by defStyle. The views
 * are exposed as public properties, so callers can change them after construction.
 */
package com.fenvetro.mobile.dx.library.frameedittext

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.core.Styleables
import com.taldalin.dx.R

class SelectorView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = R.attr.selector_view_style
) : FrameLayout(context, attr, defStyle) {

    val info: TextView
    val value: TextView
    val icon: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.selector_view, this).also {
            info = it.findViewById(R.id.info)!!
            value = it.findViewById(R.id.value)!!
            icon = it.findViewById(R.id.icon)!!
        }

        context.theme.obtainStyledAttributes(
            attr,
            Styleables.selectorView,
            defStyle,
            0
        ).apply {
            // A missing drawable or text attribute yields null, which leaves that background, icon
            // or text empty; recycle comes last because the TypedArray must not be read after it.
            value.background = getDrawable(3)
            value.setTextColor(getColor(5, Color.WHITE))
            value.text = getText(4)

            info.text = getText(1)
            info.setTextColor(getColor(2, Color.WHITE))
            icon.setImageDrawable(getDrawable(0))
            recycle()
        }
    }
}
