/*
 * View holder for a quote card. extractData turns an update into a QuoteTO, and bindData writes
 * the bid and ask prices and the description, hides the progress bar and shows the header.
 * Visibility hinges on QuoteTO.DEFAULT: the not-available label follows the equality check, and
 * the bid, ask, chart and description views follow its opposite.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.util.PriceType
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO

open class QuoteViewHolder2 (context: Context, rootView: View, viewConfig: ViewHolderConfig) : BaseViewHolder2(context, viewConfig) {

    /**
     * Every view is looked up once here, and a missing id fails construction, either through the
     * non-null cast or through requireViewById.
     */
    val bidValue: PipsTextView = rootView.findViewById<View>(R.id.bid_value) as PipsTextView
    val askValue: PipsTextView = rootView.findViewById<View>(R.id.ask_value) as PipsTextView
    val notAvailable: TextView = rootView.findViewById<View>(R.id.not_available) as TextView
    val instrumentDescription: TextView = rootView.findViewById<View>(R.id.instrument_description) as TextView
    val progressBar: ProgressBar = rootView.findViewById<View>(R.id.progress_bar) as ProgressBar
    val headerContentView: View = rootView.requireViewById(R.id.header_content_view)
    val bidData: View = rootView.requireViewById(R.id.bid_data)
    val askData: View = rootView.requireViewById(R.id.ask_data)
    val miniChart: View = rootView.requireViewById(R.id.mini_chart)


    override fun extractData(updateObject: Any?): Any? {
        // A null update throws NullPointerException here.
        return extractQuote(updateObject!!)
    }

    override fun bindData(qtoObject: Any?) {
        // A null quote leaves every view as it was, progress bar included.
        val quoteTO: QuoteTO? = qtoObject as QuoteTO?
        if (quoteTO != null) {
            bidValue.pipsText = TradingFormatUtils.buildQuotePrice(quoteTO, PriceType.BID)
            askValue.pipsText = TradingFormatUtils.buildQuotePrice(quoteTO, PriceType.ASK)
            instrumentDescription.setText(quoteTO.instrument.description)
            progressBar.hide()
            headerContentView.show()
            notAvailable.visibility = toVisibility(QuoteTO.DEFAULT == quoteTO)
            askData.visibility = toVisibility(QuoteTO.DEFAULT != quoteTO)
            bidData.visibility = toVisibility(QuoteTO.DEFAULT != quoteTO)
            miniChart.visibility = toVisibility(QuoteTO.DEFAULT != quoteTO)
            instrumentDescription.visibility = toVisibility(QuoteTO.DEFAULT != quoteTO)
        }
    }

    fun extractQuote(updateObject: Any): QuoteTO? {
        if (updateObject is MiniChartResponseTO) {
            // With no mini charts the result is QuoteTO.DEFAULT, so bindData takes its DEFAULT
            // branch.
            return if (updateObject.miniCharts.size > 0) updateObject.miniCharts[0]
                .quote else QuoteTO.DEFAULT
        } else if (updateObject is SymbolDetailsResultTO) {
            return updateObject.quote
        }
        // Other update types give null, which bindData ignores.
        return null
    }
}
