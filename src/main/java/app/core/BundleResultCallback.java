/*
 * Result listener that accepts a string key and an optional bundle and acts on neither.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BundleResultCallback implements BundleResultListener {
    @Override
    public void onResult(@NonNull String s, @Nullable Bundle bundle) {
        // Results are ignored.
    }
}
