/*
 * update keeps the last non-null mode, so a null mode leaves the choice as it was. shows answers
 * from that mode, which starts as showing both.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

/**
 * Which portfolio items the chart overlay shows: orders, positions, both or none, as the chart's
 * portfolio view mode was last set.
 */
public class PortfolioSettings {
    public ChartParams.PortfolioViewMode viewMode = ChartParams.PortfolioViewMode.ORDER_AND_POSITIONS;

    public void update(ChartParams.PortfolioViewMode mode) {
        if (mode != null) {
            viewMode = mode;
        }
    }

    /**
     * Whether an item of the given portfolio type (1 = order, 2 = position, as in
     * {@link CacheEntryKey#type}) is shown.
     */
    public boolean shows(int type) {
        switch (viewMode) {
            case ORDERS:
                // With ORDERS, shows(1) is true and shows(2) is false.
                return type == 1;
            case POSITIONS:
                return type == 2;
            case ORDER_AND_POSITIONS:
                return true;
            default:
                // A mode without a case of its own shows no item.
                return false;
        }
    }
}
