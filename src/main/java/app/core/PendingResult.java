/*
 * Declares a listener interface that is handed a non-null Status.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

abstract class PendingOperation<R extends StatusProvider2> {
    public interface ResultListener {
        void onStatus(@NonNull Status status);
    }
}
