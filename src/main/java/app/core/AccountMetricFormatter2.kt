/*
 * Turns account metric amounts into display text and gives each metric its label. format appends a
 * percent sign only for the equity level. For a decimal amount it builds a SpannableString, and
 * when colorize is set it tints the whole text with the negative colour for values below zero and
 * the positive colour otherwise. Any other amount kind comes back as plain formatted text and is
 * never tinted. getLabel picks a string resource by the key's position and reads it through
 * getString.
 */
package app.core

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.transport.accounts.AccountMetricKey
import java.math.BigDecimal

class AccountMetricFormatter2(val context: Context) : AccountMetricFormatter {

    override fun format(value: Amount, key: AccountMetricKey, colorize: Boolean): CharSequence {
        val suffix = if (key == AccountMetricKey.EQUITY_LEVEL) "%" else ""

        return when (value) {
            is DecimalValue -> {
                val formattedText = SpannableString(PriceFormatter.formatOrDash(value) + suffix)

                formattedText.apply {
                    if (colorize) {
                        val textColorRes = when {
                            // Zero takes the positive colour, because only values strictly below
                            // zero count as negative.
                            value.decimal < BigDecimal.ZERO -> R.color.card_metric_negative_text
                            else -> R.color.card_metric_positive_text
                        }
                        setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(context, textColorRes)),
                            0,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            else -> PriceFormatter.formatOrDash(value)
        }
    }

    /**
     * Ordinals 0 to 5 map to the six label resources, and any other ordinal yields an empty
     * string.
     */
    override fun getLabel(key: AccountMetricKey): String = when (key.ordinal) {
        0 -> getString(R.string.account_details_equity)
        1 -> getString(R.string.account_details_open_pl)
        2 -> getString(R.string.account_details_balance)
        3 -> getString(R.string.account_details_usable_margin)
        4 -> getString(R.string.account_details_mc_level)
        5 -> getString(R.string.account_details_used_margin)
        else -> ""
    }

    fun getString(@StringRes id: Int): String = context.resources.getString(id)
}
