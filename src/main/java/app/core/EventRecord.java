/*
 * Immutable event record holding a name, an origin, a parameter Bundle and a timestamp, which
 * converts to and from the zzaw event form.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

public final class EventRecord {

    @NonNull
    public final String name;
    @NonNull
    public final String origin;
    @NonNull
    public final Bundle params;
    public final long timestamp;

    public static EventRecord fromRawEvent(zzaw rawEvent) {
        String name = rawEvent.r;
        String origin = rawEvent.t;
        zzau rawParams = rawEvent.s;
        Bundle params = rawParams.d();
        long timestamp = rawEvent.u;
        return new EventRecord(name, origin, params, timestamp);
    }

    public final zzaw toRawEvent() {
        // The params are copied into a fresh Bundle, so the returned raw event and this record do
        // not share one Bundle object.
        Bundle bundleCopy = new Bundle(this.params);
        zzau zzauVar = new zzau(bundleCopy);
        return new zzaw(this.name, zzauVar, this.origin, this.timestamp);
    }

    public final String toString() {
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + this.params.toString();
    }

    public EventRecord(@NonNull String name, @NonNull String origin, @Nullable Bundle params, long timestamp) {
        this.name = name;
        this.origin = origin;
        // A null params becomes an empty Bundle, so params is never null and toString and
        // toRawEvent can use it directly.
        this.params = params == null ? new Bundle() : params;
        this.timestamp = timestamp;
    }
}
