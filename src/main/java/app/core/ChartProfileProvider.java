/*
 * Value-identity key for a profile's series source.
 */
package app.core;

/**
 * The series source of a chart profile of the application; profile 0 is the study settings chart.
 * Sources of the same application and profile are the same source.
 */
public final class ChartProfileProvider implements DataSource {

    public final App app;
    public final int profile;

    public ChartProfileProvider(App app, int profile) {
        this.app = app;
        this.profile = profile;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChartProfileProvider)) {
            return false;
        }
        ChartProfileProvider other = (ChartProfileProvider) o;
        // The app is compared by reference, which matches the identityHashCode used in hashCode,
        // so equal providers always hash alike.
        return app == other.app && profile == other.profile;
    }

    @Override
    public int hashCode() {
        // For example, profile 2 of an app hashes to that app's identity hash times 31, plus 2.
        return System.identityHashCode(app) * 31 + profile;
    }
}
