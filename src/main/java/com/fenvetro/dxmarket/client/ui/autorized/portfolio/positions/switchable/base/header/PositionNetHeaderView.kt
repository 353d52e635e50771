/*
 * Shows the net P&L header: a title, a styled value and a close button, all inflated into this
 * layout. A PositionNetHeaderModel.State is pushed through bindState, which rebuilds the title,
 * formats the value with pnlCaption and sets the button's visibility. setCloseListener wires the
 * button's click. Both methods use the views found in the constructor, so they work only after
 * construction has inflated the layout.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import android.content.Context
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.CloseClickListener
import app.core.PositionNetHeaderModel
import app.core.SpannableHolder
import app.core.hide
import app.core.pnlCaption
import app.core.setStyledText
import app.core.show
import com.taldalin.dx.R
import java.util.Locale

class PositionNetHeaderView : ConstraintLayout {
    private val titleView: TextView
    private val valueView: TextView
    private val closeButton: Button

    /**
     * DEFAULT_STATE (0) is passed as the default style attribute. The !! lookups throw if the
     * inflated layout lacks any of the three ids.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STATE) {
        val view = LayoutInflater.from(context).inflate(R.layout.positions_net_header, this, true)
        titleView = view.findViewById<TextView>(R.id.net_pl_title)!!
        valueView = view.findViewById<TextView>(R.id.net_pl_value)!!
        closeButton = view.findViewById<Button>(R.id.close_all_button)!!
    }

    private fun buildNetPlTitle(): CharSequence {
        val string = resources.getString(R.string.position_net_pl_text)
        val holder = SpannableHolder.of(string)
        // Shows the "&" separator of the title in a smaller size
        val index = holder.spannable.toString().lowercase(Locale.getDefault()).indexOf("&".lowercase(Locale.getDefault()))
        // Only the first "&" is shrunk, to 14 dip because of the true flag. A title without an "&"
        // keeps its plain style.
        if (index >= 0) {
            holder.spannable.setSpan(AbsoluteSizeSpan(14, true), index, index + "&".length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return holder.spannable
    }

    /**
     * Summary always hides the close button, while Active shows it only when closeVisible is true.
     * The title is rebuilt on every bind.
     */
    fun bindState(state: PositionNetHeaderModel.State) = when (state) {
        is PositionNetHeaderModel.State.Summary -> {
            titleView.text = buildNetPlTitle()
            valueView.setStyledText(state.value.pnlCaption())
            closeButton.hide()
        }
        is PositionNetHeaderModel.State.Active -> {
            titleView.text = buildNetPlTitle()
            valueView.setStyledText(state.value.pnlCaption())
            if (state.closeVisible) {
                closeButton.show()
            } else {
                closeButton.hide()
            }
        }
    }

    fun setCloseListener(listener: () -> Unit) {
        closeButton.setOnClickListener(CloseClickListener(listener))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

}
