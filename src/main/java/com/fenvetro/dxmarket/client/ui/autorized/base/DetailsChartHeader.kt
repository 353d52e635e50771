/*
 * Renders the header of an instrument details screen: name, description, formatted bid and ask
 * prices, and either a mini chart or a not-available message. Views are looked up once from the
 * inflated layout in init. bindState then pushes a State snapshot into them, and its ChartState2
 * decides whether the chart or the message is visible.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.FormattedPrice
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.quote.minichart.MiniChartView
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

class DetailsChartHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet, 0) {

    private val instrumentName: TextView
    private val instrumentDescription: TextView
    private val miniChart: MiniChartView
    private val askValue: PipsTextView
    private val bidValue: PipsTextView
    private val notAvailableText: TextView
    private val progressBar: ProgressBar

    /**
     * requireViewById throws if an id is missing from the layout, so a layout without the expected
     * ids fails at construction rather than at bind time.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.details_chart_header, this, true)
        instrumentName = view.requireViewById(R.id.instrument_name)
        instrumentDescription = view.requireViewById(R.id.instrument_description)
        miniChart = view.requireViewById(R.id.mini_chart)
        progressBar = view.requireViewById(R.id.progress_bar)
        val headerContentView: View = view.requireViewById(R.id.header_content_view)
        notAvailableText = view.requireViewById(R.id.not_available)
        val bidData: View = view.requireViewById(R.id.bid_data)
        val askData: View = view.requireViewById(R.id.ask_data)
        bidValue = view.requireViewById(R.id.bid_value)
        askValue = view.requireViewById(R.id.ask_value)
    }

    fun bindState(state: State) {
        // Hidden on every bind, so once any state has been bound, this class never shows the
        // loading indicator again.
        progressBar.visibility = GONE
        // After either branch exactly one of the message and the chart is visible, and the chart
        // receives data only in the ChartData case.
        when (val chartState = state.chartState) {
            is ChartState2.Empty -> {
                notAvailableText.visibility = VISIBLE
                miniChart.visibility = GONE
            }
            is ChartState2.ChartData -> {
                notAvailableText.visibility = GONE
                miniChart.visibility = VISIBLE
                miniChart.updateData(chartState.quote, chartState.chart)
            }
        }
        instrumentName.text = state.instrumentName
        instrumentDescription.text = state.instrumentDescription
        bidValue.pipsText = state.bidValue
        askValue.pipsText = state.askValue
    }

    /**
     * Snapshot consumed whole by bindState; as a data class, two snapshots with the same values
     * compare equal.
     */
    data class State(
        val instrumentName: CharSequence,
        val instrumentDescription: CharSequence,
        val askValue: FormattedPrice,
        val bidValue: FormattedPrice,
        val chartState: ChartState2
    )

    /**
     * Empty carries nothing and shows the not-available text; ChartData needs both the quote and
     * the chart series, which are passed together to the mini chart.
     */
    sealed class ChartState2 {

        object Empty : ChartState2()
        data class ChartData(
            val quote: QuoteTO,
            val chart: ChartTO
        ) : ChartState2()
    }

}
