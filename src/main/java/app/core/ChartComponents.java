/*
 * Holds one chart factory, created together with the components object.
 */
package app.core;

/**
 * The chart's factory, one per app: chart views take it from {@code App.components}.
 */
public class ChartComponents {
    public final ChartFactory chartFactory = new ChartFactory();
}
