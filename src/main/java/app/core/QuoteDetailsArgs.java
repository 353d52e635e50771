/*
 * Navigation arguments for a quote details screen, holding one required, non-null symbol string in
 * a map. fromBundle rejects a bundle that lacks the key or holds null, so an instance built there
 * always has a symbol. equals, hashCode and toString are all based on that symbol.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QuoteDetailsArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static QuoteDetailsArgs fromBundle(@NonNull Bundle bundle) {
        QuoteDetailsArgs quoteDetailsArgs = new QuoteDetailsArgs();
        // Setting the class loader first lets the bundle unparcel its values with this app's
        // classes.
        bundle.setClassLoader(QuoteDetailsArgs.class.getClassLoader());
        if (bundle.containsKey("symbol")) {
            String string = bundle.getString("symbol");
            if (string != null) {
                quoteDetailsArgs.arguments.put("symbol", string);
                return quoteDetailsArgs;
            }
            throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"symbol\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public String getSymbol() {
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
        QuoteDetailsArgs quoteDetailsArgs = (QuoteDetailsArgs) obj;
        // Both must have the key, or both must lack it, before the values are compared.
        if (this.arguments.containsKey("symbol") != quoteDetailsArgs.arguments.containsKey("symbol")) {
            return false;
        }
        if (getSymbol() == null ? quoteDetailsArgs.getSymbol() == null : getSymbol().equals(quoteDetailsArgs.getSymbol())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, no symbol gives 31, and a symbol s gives 31 + s.hashCode().
        return 31 + (getSymbol() != null ? getSymbol().hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QuoteDetailsFlowCoordinatorImplArgs{symbol=");
        builder.append(getSymbol());
        builder.append("}");
        return builder.toString();
    }
}
