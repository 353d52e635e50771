/*
 * A custom bottom bar that shows a title and description from snackbar_layout, in either a normal
 * or an error style. make inflates the layout, wraps it in the bar, clears the outer padding, sets
 * the duration and picks background and text colors by the error flag. setText then fills the
 * description. The showing and hiding of the bar itself is left to BaseTransientBottomBar.
 */
package com.fenvetro.dxmarket.client.ui.message.snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.taldalin.dx.R
import com.taldalin.dx.databinding.SnackbarLayoutBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import app.core.TextViewState
import app.core.setStyledText

class DxSnackbar private constructor(
    snackbarParent: ViewGroup,
    content: View,
    callback: SnackbarCallback,
) : BaseTransientBottomBar<DxSnackbar>(snackbarParent, content, callback) {
    /**
     * Returns the same bar so it can be chained straight after make, as in make(parent, duration,
     * false).setText(text).
     */
    fun setText(text: TextViewState): DxSnackbar {
        val textView = view.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setStyledText(text)
        return this
    }

    enum class SnackbarType {
        SUCCESS,
        ERROR,
    }

    /**
     * Both hooks are empty, so the inflated content gets no animation of its own beyond what the
     * base bar does.
     */
    class SnackbarCallback : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {}

        override fun animateContentOut(delay: Int, duration: Int) {}
    }

    companion object {
        fun make(parent: ViewGroup, duration: Int, error: Boolean): DxSnackbar {
            // Inflated with attachToRoot false because BaseTransientBottomBar places the content
            // in its own view.
            val content = LayoutInflater.from(parent.context).inflate(
                R.layout.snackbar_layout,
                parent,
                false
            )
            val binding = SnackbarLayoutBinding.bind(content)
            val layout = DxSnackbar(parent, binding.root, SnackbarCallback())
            // Clears the padding of the bar's outer view so the inflated background reaches its
            // edges.
            layout.view.setPadding(0, 0, 0, 0)
            // Handed to BaseTransientBottomBar unchanged, so it can be one of its length constants
            // or a time in milliseconds.
            layout.setDuration(duration)
            binding.root.setBackgroundResource(if (error) R.drawable.snackbar_error_bg else R.drawable.snackbar_bg)
            binding.snackbarTitle.setTextColor(
                parent.context.getColor(
                    if (error) R.color.snackbar_error_margin_text
                    else R.color.snackbar_title_text
                )
            )
            binding.snackbarText.setTextColor(
                parent.context.getColor(
                    if (error) R.color.snackbar_error_description_text
                    else R.color.snackbar_description_text
                )
            )
            return layout
        }
    }
}
