/*
 * Base for callbacks that carry a result code fixed at construction; subclasses handle status
 * results, errors, dispatch to a client and result delivery.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallback {
    /**
     * Wraps a remote failure as status code 19 with message "SimpleName: message"; a
     * DeadObjectException with message x gives "DeadObjectException: x".
     */
    public static Status toStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedExceptionMessage = remoteException.getLocalizedMessage();
        return new Status(19, simpleName + ": " + localizedExceptionMessage);
    }

    public StatusCallback(int i) {
        this.resultCode = i;
    }

    public final int resultCode;
    abstract public void onStatusResult(@NonNull Status status);
    abstract public void onError(@NonNull Exception e);
    abstract public void dispatch(com.google.android.gms.common.api.internal.d<?> client) throws DeadObjectException;
    abstract public void deliverResult(@NonNull ResultHolder holder, boolean flag);
}
