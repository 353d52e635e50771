package app.core

import android.text.SpannableStringBuilder
import java.math.BigDecimal

class ValueSpanFormatter : SpanFormatter {
    /**
     * Replaces each value span with its formatted number; other span types stay as they are.
     */
    override fun format(data: MessageData): CharSequence {
        val spannable = SpannableStringBuilder(data.message)
        data.markup.forEach { span ->
            when (span.type) {
                VALUE_TYPE -> {
                    // The span text must parse as a BigDecimal, otherwise BigDecimal throws
                    // NumberFormatException.
                    spannable.replace(span.start, span.end, formatOrDash(
                        DecimalValue(BigDecimal(spannable.subSequence(span.start, span.end).toString())))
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
