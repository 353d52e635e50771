package app.core;

/**
 * The chart's factory and services, one set per app: chart views take the factory from
 * {@code App.components}, the chart screen takes the services from {@code App.services}.
 */
public class ChartComponents {
    public final ChartFactory chartFactory = new ChartFactory();
    public final ChartServices chartServices = new ChartServices();
}
