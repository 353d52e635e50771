package app.core;

/**
 * Chart services that work on the app's data: the portfolio helper groups the portfolio's orders
 * and positions into the stacks the chart draws.
 */
public class ChartServices {

    public PortfolioStackBuilder createPortfolioHelper(PortfolioData portfolioData) {
        return new PortfolioStackBuilder(portfolioData);
    }
}
