/*
 * Reads the study settings screen's navigation arguments from a Bundle. It fails at once if the
 * symbol key is absent or null, and otherwise keeps the symbol in a map under "symbol". Equality,
 * hash and text all depend on that one value.
 */
package com.fenvetro.dxmarket.client.ui.quote.study;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the study settings screen: the required symbol that OpenStudySettingsDirections puts.
 */
public class SettingsArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static SettingsArgs fromBundle(@NonNull Bundle bundle) {
        SettingsArgs args = new SettingsArgs();
        // Makes the bundle unparcel its values with this app's class loader before anything is
        // read.
        bundle.setClassLoader(SettingsArgs.class.getClassLoader());
        // A key that is present but holds null is a separate failure, checked next.
        if (!bundle.containsKey("symbol")) {
            throw new IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue");
        }
        String symbol = bundle.getString("symbol");
        if (symbol == null) {
            throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
        }
        args.arguments.put("symbol", symbol);
        return args;
    }

    @NonNull
    public String getSymbol() {
        // Non-null when built through fromBundle; an instance made with new has an empty map and
        // returns null.
        return (String) this.arguments.get("symbol");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        String other = ((SettingsArgs) obj).getSymbol();
        return getSymbol() == null ? other == null : getSymbol().equals(other);
    }

    @Override
    public int hashCode() {
        // 31 plus the symbol's hash, or 31 with no symbol, so equal symbols always hash alike, as
        // equals requires.
        return 31 + (getSymbol() != null ? getSymbol().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SettingsArgs{symbol=" + getSymbol() + "}";
    }
}
