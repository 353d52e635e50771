/*
 * Renders a FormattedPrice as styled text: the prefix, then the price text split into pre-pip, pip
 * and floating-pip runs, each with its own size and color span, then the suffix. Every size,
 * color, price, prefix and suffix setter rebuilds the text through updateText, but only when the
 * value actually changes. The price's direction adds one of three custom drawable states, so
 * state-aware drawables and colors can follow it. With autoResize on, onLayout shrinks the three
 * run sizes together, one pixel per step, until the styled runs fit the width inside the padding.
 */
package com.fenvetro.mobile.dx.library.pipstextview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet

import androidx.annotation.Dimension
import androidx.appcompat.widget.AppCompatTextView

import com.taldalin.dx.R

import app.core.FormattedPrice

open class PipsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    companion object {
        /**
         * One state array per direction, merged into the drawable state by onCreateDrawableState.
         */
        private val UP_STATE = intArrayOf(R.attr.up)
        private val DOWN_STATE = intArrayOf(R.attr.down)
        private val NEUTRAL_STATE = intArrayOf(R.attr.neutral)
    }

    /**
     * Read once from XML (default true) and has no setter; it decides whether onLayout shrinks the
     * sizes.
     */
    private var autoResize: Boolean = true

    /**
     * Pixel size of the pip run; setupAttributes replaces the default with the attribute or the
     * view's textSize, and onLayout stops shrinking once this reaches 1.
     */
    @Dimension
    var pipTextSize: Int = 18
        set(@Dimension value) {
            if (field != value) {
                field = value
                updateText()
            }
        }

    @Dimension
    var prePipTextSize: Int = 14
        set(@Dimension value) {
            if (field != value) {
                field = value
                updateText()
            }
        }

    @Dimension
    var floatingPipTextSize: Int = 14
        set(@Dimension value) {
            if (field != value) {
                field = value
                updateText()
            }
        }

    /**
     * setupAttributes writes this backing field directly, so loading the color skips the
     * updateText that the public setter would call.
     */
    var _pipTextColor: ColorStateList? = null

    var pipTextColor: ColorStateList?
        get() = _pipTextColor
        set(value) {
            if (_pipTextColor != value) {
                _pipTextColor = value
                updateText()
            }
        }

    var _prePipTextColor: ColorStateList? = null

    var prePipTextColor: ColorStateList?
        get() = _prePipTextColor
        set(value) {
            if (_prePipTextColor != value) {
                _prePipTextColor = value
                updateText()
            }
        }

    var _floatingPipTextColor: ColorStateList? = null

    var floatingPipTextColor: ColorStateList?
        get() = _floatingPipTextColor
        set(value) {
            if (_floatingPipTextColor != value) {
                _floatingPipTextColor = value
                updateText()
            }
        }

    /**
     * Equality uses FormattedPrice's equals; on change the direction state is refreshed as well as
     * the text, and the three run lengths must fit inside the price text.
     */
    var pipsText: FormattedPrice = FormattedPrice("", 0, 0, 0, FormattedPrice.Direction.Neutral)
        set(value) {
            if (field != value) {
                field = value
                updateText()
                refreshDrawableState()
            }
        }

    var prefix: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                updateText()
            }
        }

    var suffix: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                updateText()
            }
        }

    init {
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // No default style attribute or resource is passed, so values come only from the XML
        // attributes and theme; size defaults are the current textSize cut to an Int, e.g. 42.0f
        // gives 42.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PipsTextView, 0, 0).apply {
            autoResize = getBoolean(R.styleable.PipsTextView_autoResize, true)
            // Each of these setters calls updateText if the value differs, so the text can be
            // rebuilt several times during construction.
            prefix = getText(R.styleable.PipsTextView_ptv_prefix) ?: ""
            pipTextSize = getDimensionPixelSize(R.styleable.PipsTextView_ptv_pipTextSize, textSize.toInt())
            prePipTextSize = getDimensionPixelSize(R.styleable.PipsTextView_ptv_prePipTextSize, textSize.toInt())
            floatingPipTextSize =
                getDimensionPixelSize(R.styleable.PipsTextView_ptv_floatingPipTextSize, textSize.toInt())
            _pipTextColor = getColorStateList(R.styleable.PipsTextView_ptv_pipTextColor)
            _prePipTextColor = getColorStateList(R.styleable.PipsTextView_ptv_prePipTextColor)
            _floatingPipTextColor = getColorStateList(R.styleable.PipsTextView_ptv_floatingPipTextColor)
            recycle()
        }
    }

    /**
     * The spans are chained by offset: with prefix "$", prePipLength 4, pipLength 2 and
     * floatingPipLength 1, the runs cover [1,5), [5,7) and [7,8), and the suffix keeps the view's
     * base style; a null color leaves the view's own text color.
     */
    open fun buildSpannedText(): CharSequence {
        val wrappedPrice = SpannableStringBuilder().append(prefix).append(pipsText.text).append(suffix)

        val prePipStart = prefix.length
        val prePipEnd = prePipStart + pipsText.prePipLength
        val prePipSpan = TextAppearanceSpan(null, Typeface.NORMAL, prePipTextSize, prePipTextColor, null)
        wrappedPrice.setSpan(prePipSpan, prePipStart, prePipEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val pipStart = prePipEnd
        val pipEnd = pipStart + pipsText.pipLength
        val pipSpan = TextAppearanceSpan(null, Typeface.NORMAL, pipTextSize, pipTextColor, null)
        wrappedPrice.setSpan(pipSpan, pipStart, pipEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val floatingPipStart = pipEnd
        val floatingPipEnd = floatingPipStart + pipsText.floatingPipLength
        val floatingPipSpan = TextAppearanceSpan(null, Typeface.NORMAL, floatingPipTextSize, floatingPipTextColor, null)
        wrappedPrice.setSpan(floatingPipSpan, floatingPipStart, floatingPipEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return wrappedPrice
    }

    /**
     * requestLayout makes onLayout run again, so any text change is measured for auto-resizing.
     */
    fun updateText() {
        text = buildSpannedText()
        requestLayout()
        invalidate()
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so the direction state can be merged without growing the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // May be called by the super constructor before pipsText is set.
        pipsText ?: return drawableState

        val stateToMerge = when (pipsText.direction) {
            FormattedPrice.Direction.Down -> DOWN_STATE
            FormattedPrice.Direction.Up -> UP_STATE
            FormattedPrice.Direction.Neutral -> NEUTRAL_STATE
        }
        mergeDrawableStates(drawableState, stateToMerge)
        return drawableState
    }

    /**
     * Measures with an unbounded width and only up to the end of the floating pip, so the suffix
     * is not counted; e.g. width 300 and 16 padding each side give a limit of 268, and a 280-pixel
     * line at size 18 drops the sizes to 17/13/13 and measures again.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (autoResize) {
            var textSizeChanged = false
            val maxAvailableWidth = width
            // Shrink all pip text sizes until the text fits on one line.
            // Stops at the smallest size, so a view without room (width 0) does not shrink forever.
            while (pipTextSize > 1 && StaticLayout
                    .Builder
                    .obtain(
                        buildSpannedText(),
                        0,
                        prefix.length + pipsText.prePipLength + pipsText.pipLength + pipsText.floatingPipLength,
                        paint,
                        Int.MAX_VALUE
                    )
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false)
                    .build()
                    .getLineWidth(0) > maxAvailableWidth - paddingLeft - paddingRight
            ) {
                // These decrements go through the setters, so every step also calls updateText;
                // this loop only lowers sizes, and only the setters can raise them again.
                pipTextSize--
                prePipTextSize--
                floatingPipTextSize--
                textSizeChanged = true
            }
            // Sets the final span text once more and redraws after any shrink.
            if (textSizeChanged) {
                text = buildSpannedText()
                invalidate()
            }
        }

        // Runs last so that TextView lays out the resized text.
        super.onLayout(changed, l, t, r, b)
    }
}
