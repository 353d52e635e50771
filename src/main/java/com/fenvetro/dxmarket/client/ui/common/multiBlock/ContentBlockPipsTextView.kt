/*
 * Shows a title and a price value as a ValueBlock. The layout is inflated into this
 * ConstraintLayout, and a binding reaches a title TextView and a PipsTextView. Callers query
 * measured widths and margins, and set the title, value, start margin and text size. Width queries
 * measure the children with an unspecified spec, so they report natural content width whatever the
 * parent allows. Margin changes go through the root's MarginLayoutParams and then request a new
 * layout.
 */
package com.fenvetro.dxmarket.client.ui.common.multiBlock

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View.MeasureSpec.UNSPECIFIED
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.ContentBlockPipsTextVeiwBinding
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import app.core.FormattedPrice
import app.core.ValueBlock
import kotlin.math.max

class ContentBlockPipsTextView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0),
    ValueBlock<FormattedPrice, CharSequence, PipsTextView> {

    /**
     * The result is the wider of the value's and title's natural widths; for example, a value of
     * 120 px and a title of 80 px give 120.
     */
    override val currentBlockWidth: Int
        get() {
            binding.value.measure(UNSPECIFIED, UNSPECIFIED)
            val mainText = binding.value.measuredWidth
            binding.title.measure(UNSPECIFIED, UNSPECIFIED)
            val titleWidth = binding.title.measuredWidth
            return max(mainText, titleWidth)
        }

    fun setEndMargin(margin: Int) {
        val params = binding.root.layoutParams as MarginLayoutParams
        params.marginEnd = margin
        binding.root.layoutParams = params
        binding.root.requestLayout()

    }

    override var startMargin: Int
        get() = (binding.root.layoutParams as MarginLayoutParams).marginStart
        set(value) {
            val params = binding.root.layoutParams as MarginLayoutParams
            params.marginStart = value
            binding.root.layoutParams = params
            binding.root.requestLayout()
        }

    override val endMargin: Int
        get() = (binding.root.layoutParams as MarginLayoutParams).marginEnd

    override var valueTextSize: Float
        get() = binding.value.textSize
        set(value) {
            // Converts the fixed pip increase from sp to pixels with the current display metrics;
            // at a scale of 2.0, 4 sp becomes 8 px.
            val pipTextSizeDiff = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                PIP_TEXT_DIFF,
                resources.displayMetrics
            ).toInt()
            // The incoming size is cut to whole pixels, so 30.7 becomes 30; pips then get 38 with
            // the 8 px example, and the pre-pip and floating parts get 30.
            val mainTextSizeInt = value.toInt()
            binding.value.prePipTextSize = mainTextSizeInt
            binding.value.pipTextSize = mainTextSizeInt.plus(pipTextSizeDiff)
            binding.value.floatingPipTextSize = mainTextSizeInt
        }

    override val minBlockWidth: Int
        get() {
            binding.title.measure(UNSPECIFIED, UNSPECIFIED)
            return binding.title.measuredWidth
        }

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setValue(value: FormattedPrice) {
        binding.value.pipsText = value
    }

    /**
     * This must stay above valueView and titleView, because Kotlin runs initializers in
     * declaration order and those read the binding, which needs the inflated children.
     */
    init {
        inflate(context, R.layout.content_block_pips_text_veiw, this)
    }

    private val binding: ContentBlockPipsTextVeiwBinding by viewBinding(ContentBlockPipsTextVeiwBinding::bind)

    override val valueView: PipsTextView = binding.value

    override val titleView: TextView = binding.title

    private companion object {
        // Extra size, in sp, of the pip digits over the main value text
        const val PIP_TEXT_DIFF = 4f
    }
}
