/*
 * Abstract connection task that turns a stored error code and an optional bundle into a
 * ConnectionResult for subclasses. On code 0 it asks canResolve, and when that returns false it
 * reports code 8 with no intent. On any other code it first calls setConnectionState(1, null),
 * then reports that code with the bundle's PendingIntent.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

/**
 * BaseConnectionTask の抽象サブクラス。
 */
public abstract class ConnectionResultTask extends BaseConnectionTask {

    public final SignInService client;

    /**
     * Zero is the only value onResult treats as success.
     */
    public final int errorCode;
    @Nullable
    public final Bundle resolution;

    @BinderThread
    public ConnectionResultTask(SignInService signInService, int i, Bundle bundle) {
        super(signInService, Boolean.TRUE);
        this.client = signInService;
        this.errorCode = i;
        this.resolution = bundle;
    }

    public abstract void onConnectionError(ConnectionResult connectionResult);

    @Override
    public final void onFinished() {

    }

    public abstract boolean canResolve();

    @Override
    public final void onResult(Object obj) {
        // 接続結果に基づいて処理を分岐する。
        if (errorCode == 0) {
            // When canResolve returns true, nothing more is done and onConnectionError is not
            // called.
            if (!canResolve()) {
                client.setConnectionState(1, null);
                onConnectionError(new ConnectionResult(8, (PendingIntent) null));
                return;
            }
            return;
        }

        client.setConnectionState(1, null);

        // 接続に失敗した場合は resolution から PendingIntent を取り出して通知する。
        PendingIntent pendingIntent = null;
        if (resolution != null) {
            // A null bundle, or a bundle without that key, leaves the intent null.
            pendingIntent = (PendingIntent) resolution.getParcelable("pendingIntent");
        }
        onConnectionError(new ConnectionResult(errorCode, pendingIntent));
    }

}
