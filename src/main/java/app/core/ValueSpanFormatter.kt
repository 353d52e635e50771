/*
 * Replaces each %pv% span of a message with its text parsed as a BigDecimal and formatted by
 * PriceFormatter.
 */
package app.core

import android.text.SpannableStringBuilder
import java.math.BigDecimal

class ValueSpanFormatter : MessageFormatter {
    override fun format(data: MessageData): CharSequence {
        val spannable = SpannableStringBuilder(data.message)
        // Spans are handled from the highest start down, so a replacement that changes length
        // leaves earlier offsets valid. For example, replacing 10–14 first keeps 0–3 correct.
        data.markup.sortedByDescending { it.from }.forEach { span ->
            when (span.key) {
                VALUE_TYPE -> {
                    spannable.replace(span.from, span.to, PriceFormatter.formatOrDash(
                        DecimalValue(BigDecimal(spannable.subSequence(span.from, span.to).toString())))
                    )
                }
            }
        }
        return spannable
    }

    companion object {
        private const val VALUE_TYPE = "%pv%"
    }
}
