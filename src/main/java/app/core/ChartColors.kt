/*
 * Resolves chart colors from Android color resources through the given Context, choosing positive,
 * negative or neutral variants by quote direction. One instance serves all six ChartMetrics color
 * and style interfaces it implements. Each call reads the resource again through
 * ContextCompat.getColor, so no color is cached. The mode and enabled values are fixed at
 * construction.
 */
package app.core

import android.content.Context
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection

internal class ChartColors(
    private val context: Context,
    private val enabled: Boolean,
    private val mode: Int
) : ChartMetrics.GradientColors, ChartMetrics.LineColors, ChartMetrics.PriceLineColors,
    ChartMetrics.ColorScheme, ChartMetrics.AxisStyle, ChartMetrics.GridStyle {
    
    /**
     * The direction here is nullable. Null falls to the neutral down-gradient color, as does any
     * direction other than UP or DOWN.
     */
    override fun getGradientDownColor(direction: QuoteDirection?): Int {
        return when (direction) {
            QuoteDirection.UP -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_positive_grad_down)
            QuoteDirection.DOWN -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_negative_grad_down)
            else -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_neutral_grad_down)
        }
    }

    /**
     * Unlike the down variant, this takes a non-null direction. Any value other than UP or DOWN
     * still gives the neutral color.
     */
    override fun getGradientUpColor(direction: QuoteDirection): Int {
        return when (direction) {
            QuoteDirection.UP -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_positive_grad_up)
            QuoteDirection.DOWN -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_negative_grad_up)
            else -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_neutral_grad_up)
        }
    }

    /**
     * Returns one color that does not depend on direction, mode or enabled.
     */
    override fun getCurrentPriceLineColor(): Int {
        return androidx.core.content.ContextCompat.getColor(context, R.color.chart_current_price_line)
    }

    /**
     * Mode 0 and every other mode map direction the same way: UP gives the positive line, DOWN the
     * negative line, and anything else the neutral line.
     */
    override fun getLineColor(direction: QuoteDirection): Int {
        return when (mode) {
            0 -> {
                when (direction) {
                    QuoteDirection.UP -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_positive_line)
                    QuoteDirection.DOWN -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_negative_line)
                    else -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_neutral_line)
                }
            }
            else -> {
                when (direction) {
                    QuoteDirection.UP -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_positive_line)
                    QuoteDirection.DOWN -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_negative_line)
                    else -> androidx.core.content.ContextCompat.getColor(context, R.color.spark_neutral_line)
                }
            }
        }
    }

    /**
     * Returns the constructor's enabled flag for every mode value.
     */
    override fun isEnabled(): Boolean {
        return when (mode) {
            0 -> enabled
            else -> enabled
        }
    }
}
