/*
 * Holds the mutable state that one sparkline draws from. chart starts as ChartTO.DEFAULT, so it is
 * never null at first, while quote stays null until one is set.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;

/**
 * What a sparkline shows: an instrument's mini chart and its latest quote.
 */
public class SparkModel {
    /** Position of the instrument in the list the sparkline belongs to, 0 when it stands alone. */
    public final int index;
    public ChartTO chart = ChartTO.DEFAULT;
    public QuoteTO quote;

    public SparkModel(int index) {
        this.index = index;
    }
}
