/*
 * Wraps a ChartColors instance and passes each direction straight to it for the line colour and
 * both gradient colours. Only the loading text's colour is resolved here, and only once, from a
 * resource.
 */
package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

/**
 * Colours of a sparkline: its line and the gradient under it follow the direction of the last
 * quote; the loading text is neutral.
 */
public class SparkStyle {
    public final ChartColors colors;
    public final int textColor;

    public SparkStyle(Context context) {
        colors = new ChartColors(context, true, 0);
        // Fixed at construction, so the loading text's colour does not follow the quote's
        // direction as the line and gradients do.
        textColor = ContextCompat.getColor(context, R.color.spark_neutral_line);
    }

    public int getLineColor(QuoteDirection direction) {
        return colors.getLineColor(direction);
    }

    public int getGradientUpColor(QuoteDirection direction) {
        return colors.getGradientUpColor(direction);
    }

    public int getGradientDownColor(QuoteDirection direction) {
        return colors.getGradientDownColor(direction);
    }
}
