/*
 * Holds one lazily created PackageHelper for the whole process. getStore locks on INSTANCE, so
 * concurrent first calls create only one helper.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DataStoreProvider {
    public static DataStoreProvider INSTANCE = new DataStoreProvider();


    @Nullable
    public PackageHelper store = null;


    /**
     * Returns the shared helper, creating it on first use.
     */
    @NonNull
    public static PackageHelper getStore(@NonNull Context context) {
        DataStoreProvider provider = DataStoreProvider.INSTANCE;
        synchronized (provider) {
            if (provider.store == null) {
                // Uses the application context when one exists and falls back to the given context
                // otherwise.
                Context appCtx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                provider.store = new PackageHelper(appCtx);
            }
            return provider.store;
        }


    }
}
