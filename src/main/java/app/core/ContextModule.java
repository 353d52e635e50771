/*
 * Holds an Android Context given at construction in a public final field.
 */
package app.core;

import android.content.Context;

public final class ContextModule {
    public final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
