/*
 * A task continuation that logs the exception of a failed settings fetch and returns null whether
 * the fetch succeeded or not.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

public class SettingsFetchCallback implements TaskListener<Void, Object> {
    @Override
    public Object continueWith(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }
}
