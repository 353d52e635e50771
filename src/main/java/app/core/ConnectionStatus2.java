/*
 * Immutable pair of a Play services ConnectionResult and an int status code; a null result is
 * rejected with a NullPointerException carrying the message null reference.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

import java.util.Objects;

public final class ConnectionStatus2 {
    public final ConnectionResult connectionResult;
    public final int statusCode;

    public ConnectionStatus2(ConnectionResult connectionResult, int statusCode) {
        Objects.requireNonNull(connectionResult, "null reference");
        this.connectionResult = connectionResult;
        this.statusCode = statusCode;
    }
}
