/*
 * Holds one ChartServices, created with the holder; the final field is never replaced.
 */
package app.core;

/**
 * The chart's services, one set per app: the chart screen takes them from {@code App.services}.
 */
public class ChartServicesHolder {
    public final ChartServices chartServices = new ChartServices();
}
