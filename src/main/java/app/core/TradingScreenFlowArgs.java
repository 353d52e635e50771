/*
 * Builds the trading screen flow's args from a navigation Bundle. fromBundle rejects a bundle
 * without the symbol key, and one whose symbol is null. It then stores the string in the values
 * map that getSymbol reads back.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the trading screen flow: the instrument symbol, required and non-null.
 */
@SuppressWarnings({"unchecked"})
public class TradingScreenFlowArgs implements NavArgs {
    public final HashMap values = new HashMap();

    @NonNull
    public static TradingScreenFlowArgs fromBundle(@NonNull Bundle bundle) {
        TradingScreenFlowArgs result = new TradingScreenFlowArgs();
        // Set before any read, so parcelled values in the bundle resolve with this app's classes.
        bundle.setClassLoader(TradingScreenFlowArgs.class.getClassLoader());
        if (!bundle.containsKey("symbol")) {
            throw new IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue");
        }
        String symbol = bundle.getString("symbol");
        // A key present with a null value passes the containsKey check, so null is tested
        // separately.
        if (symbol == null) {
            throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
        }
        result.values.put("symbol", symbol);
        return result;
    }

    @NonNull
    public String getSymbol() {
        return (String) values.get("symbol");
    }
}
