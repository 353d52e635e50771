/*
 * Callback that turns a finished Task into a result of another type, and may throw.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface Continuation2<TResult, TContinuationResult> {
    TContinuationResult continueWith(@NonNull Task<TResult> task) throws Exception;
}
