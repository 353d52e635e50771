package app.core;

/**
 * A chart view that shows the portfolio overlay (orders and positions) drawn by a
 * {@link PortfolioPainter}.
 */
public interface PortfolioPaintable {
}
