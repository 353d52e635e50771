/*
 * A settings row with an extra info widget on its right. Each constructor sets the same widget
 * layout, each bind stores that widget's TextView, and update asks the preference framework to
 * bind the row again.
 */
package com.fenvetro.dxmarket.client.ui.misc.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.taldalin.dx.R

internal class PreferenceWithInfo : Preference {
    /**
     * Null until the first bind and replaced on every bind, because the list reuses row views.
     */
    private var infoView: TextView? = null

    constructor(context: Context) : super(context) {
        widgetLayoutResource = R.layout.preference_info_widget
    }

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : super(context, attrs) {
        widgetLayoutResource = R.layout.preference_info_widget
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        widgetLayoutResource = R.layout.preference_info_widget
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        widgetLayoutResource = R.layout.preference_info_widget
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The cast requires the widget layout to hold a TextView with id info_widget. A null
        // lookup throws here.
        infoView = holder.findViewById(R.id.info_widget) as TextView
    }

    /**
     * Binds the row again, so its info text is redrawn.
     */
    fun update() = notifyChanged()
}
