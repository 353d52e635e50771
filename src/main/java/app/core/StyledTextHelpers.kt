/*
 * TextView helpers. One joins labeled parts into one text with a color per part, and the others
 * set badge backgrounds and text for the currency and the platform.
 */
package app.core

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType

fun TextView.setStyledText(state: TextViewState) {
    // The offset where the next part begins inside the built text.
    var start = 0

    val sb = SpannableStringBuilder()

    state.items.forEach {
        // Text, resource and image labels all become a CharSequence before they are appended.
        val text: CharSequence = when (val label = it.first) {
            is TextViewState.Label.TextLabel -> label.text
            is TextViewState.Label.ResourceLabel -> resources.getText(label.resId)
            is TextViewState.Label.ImageLabel -> label.image.resolve(context)
        }
        sb.append(text)

        // -1 marks a part without its own color
        if (it.second != -1) {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, it.second))
            // For a part at 5 with length 3, the span covers 5 until 8, because setSpan's end is
            // exclusive. INCLUSIVE_EXCLUSIVE lets text inserted at the part's start take its
            // color.
            val range = start..start + text.length
            sb.setSpan(colorSpan, range.start, range.endInclusive, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Advanced for every part, colored or not, so later spans stay aligned.
        start += text.length
    }
    setText(sb)
}

fun TextView.setCurrencyBadge(z: Boolean) {
    when {
        // true selects the default badge and false the alternative badge.
        z -> setBackgroundResource(R.drawable.display_currency_badge_default)
        !z -> setBackgroundResource(R.drawable.display_currency_badge_alternative)
    }
}

fun TextView.setPlatformBadge(platformType: PlatformType) {
    when (platformType) {
        // Only LIVE gets the live badge and label. Every other platform type falls to the demo
        // badge, label and color.
        PlatformType.LIVE -> {
            setBackgroundResource(R.drawable.account_badge_live)
            setText(R.string.account_details_live)
            setTextColor(ContextCompat.getColor(context, R.color.label_text))
        }
        else -> {
            setBackgroundResource(R.drawable.account_badge_demo)
            setText(R.string.account_details_demo)
            setTextColor(ContextCompat.getColor(context, R.color.label_currency_alternative_text))
        }
    }
}
