/*
 * Shows a title and a styled text value as a ValueBlock, inflating its layout into this
 * ConstraintLayout and reaching both TextViews through a binding. Width queries measure the
 * children with an unspecified spec to get their natural content width. Margins are edited on the
 * root's MarginLayoutParams and followed by a layout request. The value is applied as a
 * TextViewState through setStyledText.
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
import com.fenvetro.dxmarket.library.databinding.ContentBlockTextVeiwBinding
import app.core.TextViewState
import app.core.ValueBlock
import app.core.setStyledText
import kotlin.math.max

class ContentBlockTextView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0),
    ValueBlock<TextViewState, CharSequence, TextView> {

    /**
     * The result is the wider of the value's and title's natural widths, so the block fits
     * whichever text is longer.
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
            // The size is applied in pixels, which matches the pixel value the getter reads from
            // textSize, so reading a size and writing it back leaves it unchanged.
            binding.value.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    /**
     * Only the title's natural width counts here, unlike currentBlockWidth, which also takes the
     * value into account.
     */
    override val minBlockWidth: Int
        get() {
            binding.title.measure(UNSPECIFIED, UNSPECIFIED)
            return binding.title.measuredWidth
        }

    override fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    override fun setValue(value: TextViewState) {
        binding.value.setStyledText(value)
    }

    /**
     * This must stay above valueView and titleView, because initializers run in declaration order
     * and those read the binding, which needs the inflated children.
     */
    init {
        inflate(context, R.layout.content_block_text_veiw, this)
    }

    private val binding: ContentBlockTextVeiwBinding by viewBinding(ContentBlockTextVeiwBinding::bind)

    override val valueView: TextView = binding.value

    override val titleView: TextView = binding.title
}
