/*
 * Holds one analytics event as a name, a timestamp and a parameter map, with value semantics over
 * all three. The constructor copies the given parameters into a new HashMap, so adding or removing
 * entries in the caller's map later does not change the event. clone copies the map again the same
 * way, and equals, hashCode and toString all read the same three fields.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsEvent {
    public final Map params;
    public final long timestamp;
    public String name;

    public AnalyticsEvent(String name, long timestamp, Map params) {
        this.name = name;
        this.timestamp = timestamp;
        // A null params argument leaves an empty map rather than a null field, so equals, hashCode
        // and toString can read params without a null check.
        this.params = new HashMap();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    @Override
    public final AnalyticsEvent clone() {
        return new AnalyticsEvent(this.name, this.timestamp, new HashMap(this.params));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent event = (AnalyticsEvent) obj;
        if (this.timestamp != event.timestamp) {
            return false;
        }
        if (!this.name.equals(event.name)) {
            return false;
        }
        return this.params.equals(event.params);
    }

    @Override
    public final int hashCode() {
        // The timestamp's two 32-bit halves are folded together with XOR, and the fields are then
        // combined with the usual multiply-by-31 scheme.
        return this.params.hashCode() + (((this.name.hashCode() * 31) + ((int) (this.timestamp ^ (this.timestamp >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Event{name='");
        sb.append(this.name);
        sb.append("', timestamp=");
        sb.append(this.timestamp);
        sb.append(", params=");
        sb.append(this.params.toString());
        sb.append("}");
        return sb.toString();
    }
}
