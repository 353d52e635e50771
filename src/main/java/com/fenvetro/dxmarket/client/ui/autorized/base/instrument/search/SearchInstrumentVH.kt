package com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.databinding.ItemSearchInstrumentBinding

class SearchInstrumentVH(val binding: ItemSearchInstrumentBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Colors every case-insensitive occurrence of [pattern] in [text].
     * When [insertSeparator] is set and [text] does not contain [pattern] as is,
     * the first variant of the pattern with a "/" inserted that [text] contains is highlighted instead.
     */
    fun highlight(text: String, pattern: String, @ColorInt highlightColor: Int, insertSeparator: Boolean): CharSequence {
        var match = pattern
        // The pattern is tried as typed first; case matters only for this check. For "EURUSD" the
        // candidates are "E/URUSD" through "EURUS/D", and "EUR/USD" is taken if present.
        if (insertSeparator && !text.contains(match)) {
            match = (1 until match.length)
                .map { StringBuilder(match).insert(it, "/").toString() }
                .firstOrNull { text.contains(it) }.orEmpty()
        }
        val spannable = SpannableString(text)
        (0..spannable.length - match.length).forEach {
            val substring = spannable.substring(it, it + match.length)
            if (match.equals(substring, ignoreCase = true)) {
                spannable.setSpan(ForegroundColorSpan(highlightColor), it, it + match.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return spannable
    }
}
