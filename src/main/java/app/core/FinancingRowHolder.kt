/*
 * Base row holder for financing rows. Its bindValue splits a formatted number into unsigned text
 * plus a separate minus-sign view.
 */
package app.core

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode
import java.text.DecimalFormatSymbols
import java.util.Locale

abstract class FinancingRowHolder(
    view: View,
    val labelView: TextView,
    val valueView: TextView,
    val signView: TextView,
    val detailView: TextView,
    val hintView: TextView
) : RecyclerView.ViewHolder(view) {

    /**
     * The minus is detected by the US locale's minus character, so a minus written with any other
     * character is not found. For INTEREST_RATES the value is first placed into the percent
     * template. For example, a formatted -0.25 shows 0.25 with the sign view visible.
     */
    fun bindValue(valueView: TextView, signView: TextView, item: Decimal2?, financingDetailsType: FinancingMode) {
        var stringValue = PriceFormatter.formatOrDash(item)
        val symbols = DecimalFormatSymbols.getInstance(Locale.US)

        if (financingDetailsType == FinancingMode.INTEREST_RATES) {
            stringValue = valueView.context.getString(R.string.financing_widget_percent_value, stringValue)
        }
        // Any occurrence of the minus counts, even one from the percent template text, and the
        // next line strips every occurrence.
        signView.isVisible = stringValue.indexOf(symbols.minusSign) >= 0
        valueView.text = stringValue.replace(symbols.minusSign.toString(), "")
    }
}
