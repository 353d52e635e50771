/*
 * Adapts SignInService's connection-failure callback to a ConnectionFailedListener, passing each
 * ConnectionResult through unchanged.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureForwarder implements SignInService.ConnectionFailureCallback {

    public final ConnectionFailedListener delegate;

    public ConnectionFailureForwarder(ConnectionFailedListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult result) {
        delegate.onConnectionFailed(result);
    }

}
