/*
 * Reads the trade history screen's navigation Bundle into an args object. fromBundle requires the
 * revision key and copies its int into the arguments map, and getRevision unboxes that entry. Only
 * fromBundle fills the map, so getRevision needs an object built by it.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the trade history; revision is required and has no default.
 */
public class TradeHistoryFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static TradeHistoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TradeHistoryFragmentArgs fragmentArgs = new TradeHistoryFragmentArgs();
        // Sets the class loader before any read, so the bundle unparcels its values with this
        // app's classes.
        bundle.setClassLoader(TradeHistoryFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("revision")) {
            throw new IllegalArgumentException("Required argument \"revision\" is missing and does not have an android:defaultValue");
        }
        fragmentArgs.arguments.put("revision", Integer.valueOf(bundle.getInt("revision")));
        return fragmentArgs;
    }

    public int getRevision() {
        return ((Integer) this.arguments.get("revision")).intValue();
    }
}
