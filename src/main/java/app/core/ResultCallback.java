/*
 * Single-method callback that receives a CallbackResult, which may be null.
 */
package app.core;

import androidx.annotation.Nullable;

public interface ResultCallback {

    void onResult(@Nullable final CallbackResult maybeResult);

}
