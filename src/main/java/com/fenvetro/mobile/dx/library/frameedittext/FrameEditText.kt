/*
 * Edit text with a fixed drawable background. Whenever errorState is true, it adds a custom error
 * drawable state, so state-list drawables can change how the field looks. Setting errorState
 * refreshes the drawable state, which calls onCreateDrawableState again.
 */
package com.fenvetro.mobile.dx.library.frameedittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.taldalin.dx.R

class FrameEditText : AppCompatEditText {

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, android.R.attr.editTextStyle) {
        this.background = ContextCompat.getDrawable(context, R.drawable.edit_text_bg)
    }

    companion object {
        private val STATE_ERROR_SET = intArrayOf(R.attr.state_error)
    }

    var errorState = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved because mergeDrawableStates writes into the array returned by
        // super; without it the error state would have no room.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (errorState) {
            mergeDrawableStates(drawableState, STATE_ERROR_SET)
        }
        return drawableState
    }
}
