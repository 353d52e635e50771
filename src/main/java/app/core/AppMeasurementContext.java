/*
 * Holds the identity and data-collection settings of an app measurement setup, built once from an
 * application context, an optional metadata object and an optional session id.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.measurement.zzcl;

import java.util.Objects;

public final class AppMeasurementContext {

    @Nullable public final Long sessionId;
    public final Context appContext;

    @Nullable public String appInstanceId;
    @Nullable public String packageName;
    @Nullable public String appVersion;
    @Nullable public String appName;
    /**
     * Null unless both metadata and its extras bundle are present; with a bundle but no
     * dataCollectionDefaultEnabled key it becomes true, not null.
     */
    @Nullable public Boolean dataCollectionEnabledOverride;
    @Nullable public zzcl metadata;

    /**
     * Stays true when no metadata is given; otherwise it is copied from metadata.
     */
    public boolean dataCollectionEnabled = true;
    public long firstOpenMillis;

    public AppMeasurementContext(Context context, @Nullable zzcl metadata, @Nullable Long sessionId) {
        // Only the application context is stored, so no shorter-lived context passed in is kept; a
        // null application context makes requireNonNull throw.
        context = context.getApplicationContext();
        Objects.requireNonNull(context, "null reference");
        this.appContext = context;
        this.sessionId = sessionId;
        if (metadata != null) {
            this.metadata = metadata;
            this.packageName = metadata.w;
            this.appVersion = metadata.v;
            this.appName = metadata.u;
            this.dataCollectionEnabled = metadata.t;
            this.firstOpenMillis = metadata.s;
            this.appInstanceId = metadata.y;
            Bundle extras = metadata.x;
            if (extras != null) {
                this.dataCollectionEnabledOverride = extras.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }

}
