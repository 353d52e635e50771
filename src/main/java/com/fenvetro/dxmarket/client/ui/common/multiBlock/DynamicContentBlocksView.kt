/*
 * Lays out three labeled value blocks in one row, with a formatted price in the middle block, and
 * shrinks them until the row fits its width. setState turns a State into private fields whose
 * setters call refresh, which pushes every value and title into the blocks and requests a new
 * layout. After each layout, onLayout measures the row with getContentWidth. It first narrows the
 * gaps between blocks, then lowers all three value text sizes one step at a time. The blocks come
 * from a view binding, so the layout must be inflated before any block is read.
 */
package com.fenvetro.dxmarket.client.ui.common.multiBlock

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.ContentBlocksBinding
import app.core.DimensionUtils
import app.core.FormattedPrice
import app.core.TextViewState
import app.core.ValueBlock
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import com.taldalin.dx.R
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import kotlin.math.max

class DynamicContentBlocksView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    init {
        // This must run before the property initializers below, because blockFirst and the other
        // blocks read the binding while the view is being constructed.
        inflate(context, R.layout.content_three_blocks_view, this)
    }

    // In edit mode the binding is created right away, otherwise on first access
    private val bindingDelegate: ViewBindingProperty<DynamicContentBlocksView, ContentBlocksBinding> =
        if (isInEditMode) {
            EagerViewBindingProperty(ContentBlocksBinding.bind(this))
        } else {
            LazyViewBindingProperty { viewGroup: ViewGroup -> ContentBlocksBinding.bind(viewGroup) }
        }

    private val binding: ContentBlocksBinding by bindingDelegate

    val blockFirst: ValueBlock<TextViewState, CharSequence, TextView> = binding.firstBlock
    val blockSecond: ValueBlock<FormattedPrice, CharSequence, PipsTextView> = binding.secondBlock
    val blockThird: ValueBlock<TextViewState, CharSequence, TextView> = binding.thirdBlock

    /**
     * Each setter below ignores an equal value, and a changed value triggers refresh, so setting
     * several fields in a row updates the blocks once per changed field.
     */
    private var firstValue: TextViewState = TextViewState(ArrayList(), null)
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    private var firstTitle: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    private var firstValueSize = 0f
        set(value) {
            if (field != value) {
                // The size goes to the block itself, and the refresh that follows asks for a
                // layout, so onLayout runs its fitting loop again.
                blockFirst.valueTextSize = value
                field = value
                refresh()
            }
        }

    private var secondValue: FormattedPrice = FormattedPrice("", 0, 0, 0, FormattedPrice.Direction.Neutral)
        set(value) {
            if (field != value) {
                field = value
                refresh()
                // Only the price value also recomputes the drawable state.
                refreshDrawableState()
            }
        }
    private var secondTitle: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    private var secondValueSize = 0f
        set(value) {
            if (field != value) {
                blockSecond.valueTextSize = value
                field = value
                refresh()
            }
        }

    private var thirdValue: TextViewState = TextViewState(ArrayList(), null)
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    private var thirdTitle: CharSequence = ""
        set(value) {
            if (field != value) {
                field = value
                refresh()
            }
        }

    private var thirdValueSize = 0f
        set(value) {
            if (field != value) {
                blockThird.valueTextSize = value
                field = value
                refresh()
            }
        }

    private var spaceBetween: Int = 0
        set(value) {
            if (field != value) {
                field = value
                // The gap lives only in the start margins of the second and third blocks, so a new
                // gap must be copied to both.
                setSpaces(value)
                refresh()
            }
        }
    /**
     * This is the lower bound for spaceBetween while onLayout shrinks the row, and it is counted
     * twice in the loop's floor width.
     */
    private var minSpaceBetween: Int = 0

    init {
        // This runs after all fields are initialized, and setting spaceBetween here already calls
        // setSpaces and refresh; setWillNotDraw(false) lets this ViewGroup's onDraw run.
        setupAttributes(attrs)
        setWillNotDraw(false)
    }

    private fun setSpaces(value: Int) {
        blockSecond.startMargin = value
        blockThird.startMargin = value
    }

    // region Functionality
    private fun setupAttributes(attrs: AttributeSet?) {

        // When the attributes are absent, the defaults are 42dp for the gap and 8dp for its
        // minimum. The three sizes are seeded from the blocks' current text sizes, so shrinking
        // starts from there.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DynamicContentBlocksView,
            0, 0
        ).apply {
            // index 0: space between blocks, index 1: minimal space between blocks
            spaceBetween = getDimensionPixelSize(
                0,
                DimensionUtils.dpToPx(42f, context.resources)
            )
            minSpaceBetween = getDimensionPixelSize(
                1,
                DimensionUtils.dpToPx(8f, context.resources)
            )
            firstValueSize = blockFirst.valueTextSize
            secondValueSize = blockSecond.valueTextSize
            thirdValueSize = blockThird.valueTextSize

            recycle()
        }
    }

    /**
     * This sums the three current block widths, the outer margins and the two gaps. For example,
     * widths 100, 120 and 90, a first start margin of 16, gaps of 42 each and a third end margin
     * of 16 give 426 px.
     */
    fun getContentWidth(): Int =
        blockFirst.currentBlockWidth +
            blockSecond.currentBlockWidth +
            blockThird.currentBlockWidth +
            blockFirst.startMargin +
            (blockSecond.startMargin) +
            (blockThird.startMargin + blockThird.endMargin)

    fun updateBlocks() {
        blockFirst.setValue(firstValue)
        blockFirst.setTitle(firstTitle)

        blockSecond.setValue(secondValue)
        blockSecond.setTitle(secondTitle)

        blockThird.setValue(thirdValue)
        blockThird.setTitle(thirdTitle)
    }

    /**
     * The first title arrives as labeled parts and is flattened into styled text here, while the
     * other fields are copied as given.
     */
    fun setState(state: State) {
        firstValue = state.firstValue
        // Builds the first title from its parts; a part with a color other than -1 gets colored
        val builder = SpannableStringBuilder()
        var start = 0
        for (pair in state.firstTitle.items) {
            val textType = pair.first
            val text: CharSequence = when (textType) {
                is TextViewState.Label.ResourceLabel -> context.resources.getText(textType.resId)
                is TextViewState.Label.TextLabel -> textType.text
                is TextViewState.Label.ImageLabel -> textType.image.resolve(context)
            }
            builder.append(text)
            if (pair.second != -1) {
                val span = ForegroundColorSpan(ContextCompat.getColor(context, pair.second))
                // The span covers only the part just appended. For example, "Buy" with -1 followed
                // by "10" with a color resource gives "Buy10", colored from index 3 up to 5.
                val range = IntRange(start, text.length + start)
                builder.setSpan(span, range.start, range.endInclusive, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // The offset advances even past uncolored parts, so later spans stay aligned with the
            // built text.
            start += text.length
        }
        firstTitle = builder
        secondValue = state.secondValue
        secondTitle = state.secondTitle
        thirdValue = state.thirdValue
        thirdTitle = state.thirdTitle
    }

    fun refresh() {
        updateBlocks()
        requestLayout()
        invalidate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // super runs first so the blocks have their laid-out widths before they are summed.
        super.onLayout(changed, l, t, r, b)
        val measuredWidth = this.width
        var isUpdated = false
        // Stops once the row fits, or once it is no wider than the first start margin plus the
        // third end margin plus the three minimal block widths plus the two minimal gaps.
        while (getContentWidth() > measuredWidth - paddingStart - paddingEnd &&
            getContentWidth() > blockFirst.startMargin + blockFirst.minBlockWidth + blockSecond.minBlockWidth + (blockThird.endMargin + blockThird.minBlockWidth) + 2 * minSpaceBetween
        ) {
            // This is how many pixels the row overflows the width inside the padding.
            val needToReduce = getContentWidth() - (measuredWidth - paddingStart - paddingEnd)
            if (spaceBetween > minSpaceBetween) {
                // Both gaps shrink, so each one takes about half the overflow plus one. For
                // example, a gap of 42 with an overflow of 30 gives max(42 - 15 - 1, 8) = 26,
                // which frees 32 px. Once the gap reaches the minimum, the text sizes are lowered
                // instead.
                spaceBetween = max(spaceBetween - needToReduce / 2 - 1, minSpaceBetween)
            } else {
                // Each pass lowers all three sizes by one, and their setters apply the new sizes
                // to the blocks and refresh.
                firstValueSize -= 1f
                secondValueSize -= 1f
                thirdValueSize -= 1f
            }
            isUpdated = true
        }
        // to call updateBlocks just once
        if (isUpdated) {
            updateBlocks()
        }
    }
    // endregion

    data class State(
        val firstValue: TextViewState,
        val firstTitle: TextViewState,
        val secondValue: FormattedPrice,
        val secondTitle: CharSequence,
        val thirdValue: TextViewState,
        val thirdTitle: CharSequence,
    )
}
