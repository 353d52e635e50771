/*
 * Labelled input that pairs an info TextView and an EditText inflated from a layout, styled from
 * theme attributes. The label color is chosen by state in this order: error first, then focus,
 * then default. Error also swaps the edit field's background and adds an error drawable state.
 * With highlightDigits on, the stretch from the first to the last digit of the label gets its own
 * digit color. Both setInfo and the errorState setter end by recoloring, so the label reflects the
 * current state after either call.
 */
package com.fenvetro.mobile.dx.library.frameedittext

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.core.EditTextFocusListener
import app.core.Styleables
import app.core.TradingUtils
import com.taldalin.dx.R

class FrameEditTextWithInfo @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = R.attr.frame_edit_text_info_style
) : RelativeLayout(context, attr, defStyle) {

    companion object {
        private val STATE_ERROR_SET = intArrayOf(R.attr.state_error)
    }

    val info: TextView
    val value: EditText

    /**
     * Both drawables are loaded during property initialization, which runs before the init block,
     * so they are ready when init assigns the default background.
     */
    private val errorBackground = ContextCompat.getDrawable(context, R.drawable.frame_edit_text_with_info_error_bg)
    private val defaultBackground = ContextCompat.getDrawable(context, R.drawable.frame_edit_text_with_info_default_bg)

    /**
     * Use this value to control if the [FrameEditTextWithInfo] is currently experiencing an error
     */
    var errorState = false
        set(isError) {
            // The field is assigned before refreshColors because refreshColors reads errorState to
            // pick the error color.
            field = isError
            refreshColors()
            if (field) {
                value.background = errorBackground
            } else {
                value.background = defaultBackground
            }
        }

    /**
     * These colors stay white until init overwrites them from the styled attributes.
     */
    private var highlightDigits = false
    private var defaultColor = Color.WHITE
    private var defaultDigitColor = Color.WHITE
    private var errorColor = Color.WHITE
    private var focusedColor = Color.WHITE
    private var focusedDigitColor = Color.WHITE


    init {
        val inf = LayoutInflater.from(context).inflate(R.layout.frame_edit_text_with_info, this)
        info = inf.findViewById(R.id.info)!!
        value = inf.findViewById(R.id.value)!!
        value.background = defaultBackground

        value.onFocusChangeListener = EditTextFocusListener(this)

        // Values come from the XML attribute set first, then from the style named by defStyle; the
        // TypedArray is recycled once all values are read.
        val a = context.theme.obtainStyledAttributes(
            attr,
            Styleables.frameEditTextWithInfo,
            defStyle, 0
        )

        value.setTextColor(
            a.getColor(
                8,
                Color.WHITE
            )
        )

        highlightDigits =
            a.getBoolean(0, false)
        defaultColor = a.getColor(
            2,
            Color.WHITE
        )
        // This falls back to defaultColor when the attribute is absent, so digits match the rest
        // of the label unless a digit color is given; focusedDigitColor falls back to focusedColor
        // in the same way.
        defaultDigitColor = a.getColor(
            3,
            defaultColor
        )
        errorColor = a.getColor(
            4,
            Color.WHITE
        )
        a.getColor(
            5,
            errorColor
        )
        focusedColor = a.getColor(
            6,
            Color.WHITE
        )
        focusedDigitColor = a.getColor(
            7,
            focusedColor
        )

        info.setTextColor(defaultColor)
        // A missing label attribute yields null, which is replaced by an empty string so setInfo
        // still runs and applies the colors.
        setInfo(a.getText(1) ?: "" )
        a.recycle()
    }

    private fun colorDigits(view: TextView, @ColorInt textColor: Int, @ColorInt digitColor: Int) {
        view.setTextColor(textColor)
        // Blank text has no digits to highlight, so only the plain text color applies.
        if (view.text.isNullOrBlank()) return
        // Example: for "Max 1,000 USD", start is 4 and end is 8, so the span covers indices 4 to 9
        // (exclusive) and the comma between the digits is colored too.
        val start = view.text.indexOfFirst { char -> char.isDigit() }
        val end = view.text.indexOfLast { char -> char.isDigit() }
        if (start != -1 && end != -1) {
            val span = SpannableString(view.text)
            span.setSpan(
                ForegroundColorSpan(digitColor),
                start,
                end + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            view.text = span
        }
    }

    fun refreshColors() {
        if (highlightDigits) {
            when {
                // In error, text and digits both use errorColor, so no separate digit highlight
                // shows.
                errorState -> colorDigits(info, errorColor, errorColor)
                value.isFocused -> colorDigits(info, focusedColor, focusedDigitColor)
                else -> colorDigits(info, defaultColor, defaultDigitColor)
            }
        } else {
            when {
                errorState -> info.setTextColor(errorColor)
                value.isFocused -> info.setTextColor(focusedColor)
                else -> info.setTextColor(defaultColor)
            }
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // The extra slot holds the merged error state, as in FrameEditText.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (errorState) {
            mergeDrawableStates(drawableState, STATE_ERROR_SET)
        }
        return drawableState
    }

    /**
     * Sets the info label text; the part from the first to the last digit
     * is passed through [TradingUtils.normalizeDecimal].
     */
    fun setInfo(text: CharSequence) = info.let {
        // Example: "Fee 12.50 USD" splits into "Fee ", then "12.50" passed through
        // normalizeDecimal, then " USD"; blank text or text without digits is set unchanged.
        it.text = if (text.isNotBlank()) {
            val start = text.indexOfFirst { char -> char.isDigit() }
            val end = text.indexOfLast { char -> char.isDigit() }
            if (start != -1 && end != -1) {
                text.substring(0, start) +
                        TradingUtils.normalizeDecimal(
                            text.substring(start, end + 1)
                        ) +
                        text.substring(end + 1, text.length)
            } else text
        } else text
        // Text containing digits is rebuilt as a plain string with no spans, so the digit color
        // must be applied again here.
        refreshColors()
    }
}
