/*
 * Binder callback that forwards one post-init result to the owning service's handler, then
 * detaches so that any second call fails.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.BinderThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PostInitCallback extends RemoteCallbacksStub {
    @Nullable
    public SignInService service;
    public final int requestId;

    public PostInitCallback(@NonNull SignInService service, int requestId) {
        this.service = service;
        this.requestId = requestId;
    }

    @BinderThread
    public final void onPostInit(int resultCode, @NonNull IBinder service, @Nullable Bundle bundle) {
        // Throws with this message when service is already null, which happens after a prior call.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this.service,
                "onPostInitComplete can be called only once per call to getRemoteService");
        SignInService bundleCallback = this.service;
        int requestId = this.requestId;
        Handler handler = bundleCallback.handler;
        // Posts a message with what 1, arg1 requestId, arg2 -1 and a PostInitResult, so the result
        // is handled on the handler's thread rather than the binder thread.
        handler.sendMessage(handler.obtainMessage(1, requestId, -1, new PostInitResult(bundleCallback, resultCode, service, bundle)));
        // Cleared after posting, which makes this callback one-shot.
        this.service = null;
    }

}
