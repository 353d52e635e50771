/*
 * Abstract StatusCallback that adds feature checks for an API call: the features the call needs,
 * possibly null, and whether it is supported. The constructor passes its int through to the
 * superclass.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public abstract class FeatureTask extends StatusCallback {
    public FeatureTask(int pendingResultUtil) {
        super(pendingResultUtil);
    }

    @Nullable
    public abstract Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.d<?> apiCall);


    public abstract boolean isSupported(com.google.android.gms.common.api.internal.d<?> apiCall);
}
