/*
 * Each call builds a fresh Dispatcher over the given portfolio data, and nothing is cached or
 * shared between calls.
 */
package app.core;

/**
 * Chart services that work on the app's data: the portfolio helper groups the portfolio's orders
 * and positions into the stacks the chart draws.
 */
public class ChartServices {

    public Dispatcher createPortfolioHelper(PortfolioData portfolioData) {
        return new Dispatcher(portfolioData);
    }
}
