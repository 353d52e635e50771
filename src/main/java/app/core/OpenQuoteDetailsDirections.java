/*
 * Navigation action that carries one required symbol string to the quote details destination. The
 * symbol is kept in a map and copied into a Bundle by getArguments. Equality uses only the symbol,
 * and the hash combines the symbol with the fixed action id.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class OpenQuoteDetailsDirections implements NavDirections {
    public final HashMap arguments;

    public OpenQuoteDetailsDirections(@NonNull String symbol, DefaultConstructorMarker access) {
        this.arguments = new HashMap();
        // A null symbol is rejected here despite @NonNull, because the annotation is not enforced
        // at run time.
        if (symbol != null) {
            this.arguments.put("symbol", symbol);
            return;
        }
        throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
    }

    @NonNull
    public String getSymbol() {
        return (String) this.arguments.get("symbol");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OpenQuoteDetailsDirections.class != obj.getClass()) {
            return false;
        }
        OpenQuoteDetailsDirections openQuoteDetailsDirections = (OpenQuoteDetailsDirections) obj;
        // Checks whether each side has the key before comparing values, so an absent symbol and a
        // symbol mapped to null are unequal.
        if (this.arguments.containsKey("symbol") != openQuoteDetailsDirections.arguments.containsKey("symbol")) {
            return false;
        }
        if (getSymbol() != null) {
            if (!getSymbol().equals(openQuoteDetailsDirections.getSymbol())) {
                return false;
            }
        } else if (openQuoteDetailsDirections.getSymbol() != null) {
            return false;
        }
        return true;
    }

    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("symbol")) {
            bundle.putString("symbol", (String) this.arguments.get("symbol"));
        }
        return bundle;
    }

    public int hashCode() {
        // Example: a symbol with hash h gives (31 + h) * 31 + the action id; a null symbol counts
        // as 0.
        return (31 + (getSymbol() != null ? getSymbol().hashCode() : 0)) * 31 + R.id.open_quote_details;
    }

    public String toString() {
        return new StringBuilder("OpenQuoteDetails(actionId=").append(R.id.open_quote_details).append("){symbol=").append(getSymbol()).append("}").toString();
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.open_quote_details;
    }
}
