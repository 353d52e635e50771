/*
 * Keyed task that checks a client for a listener key and reports the outcome as a Boolean through
 * its result sink. When f.get finds nothing for the key, the task reports itself unavailable and
 * needing no features. Running it without an entry completes with false.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public final class KeyedTaskFeatureCheck extends KeyedTaskBase<Boolean> {

    public final ListenerKey<?> key;

    public KeyedTaskFeatureCheck(ListenerKey<?> listenerKey, TaskResultSink<Boolean> resultSink) {
        super(4, resultSink);
        this.key = listenerKey;
    }

    @Override
    public final boolean isAvailableFor(com.google.android.gms.common.api.internal.d<?> client) {
        if (client.f.get(this.key) == null) {
            return false;
        }
        throw null;
    }

    @Override
    @Nullable
    public final Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.d<?> client) {
        if (client.f.get(this.key) == null) {
            return null;
        }
        throw null;
    }

    @Override
    public final void runAndComplete(com.google.android.gms.common.api.internal.d<?> client) {
        // remove both looks up the entry and drops it, so the check and the removal happen in one
        // call.
        if (client.f.remove(this.key) != null) {
            throw null;
        } else {
            this.resultSink.setResult(Boolean.FALSE);
        }
    }

    /**
     * Connection changes are ignored.
     */
    @Override
    public final void onConnectionChanged(@NonNull ConnectionState state, boolean z) {
    }
}
