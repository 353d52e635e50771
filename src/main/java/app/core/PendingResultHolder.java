/*
 * When the holder is finalized, it passes its result's f field to the static BasePendingResult.f
 * before the superclass finalizer runs.
 */
package app.core;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHolder {
    public PendingResultHolder(BasePendingResult basePendingResult) {
        pendingResult = basePendingResult;
    }

    public final BasePendingResult pendingResult;

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.f(pendingResult.f);
        super.finalize();
    }
}
