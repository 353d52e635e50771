package app.core;

/**
 * Marker of what follows a chart's state; ChartParams implements it.
 */
public interface ChartStateListener {
}
