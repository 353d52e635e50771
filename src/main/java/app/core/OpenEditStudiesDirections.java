/*
 * Describes the navigation action that opens the study editor for one symbol. The symbol is
 * required: the constructor stores it or throws on null, and getArguments copies it into a Bundle.
 * equals, hashCode and toString are all based on the symbol, and hashCode and toString also
 * include the fixed action id.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class OpenEditStudiesDirections implements NavDirections {
    public final HashMap arguments;

    /**
     * The marker parameter is not read. A null symbol is rejected here, so every instance carries
     * one.
     */
    public OpenEditStudiesDirections(String symbol, DefaultConstructorMarker token) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        if (symbol != null) {
            hashMap.put("symbol", symbol);
        } else {
            throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
        }
    }

    @NonNull
    public String getSymbol() {
        return (String) this.arguments.get("symbol");
    }

    @Override
    public int getActionId() {
        return R.id.open_edit_studies;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key check only guards against an empty map, because the constructor always stores
        // the symbol.
        if (this.arguments.containsKey("symbol")) {
            bundle.putString("symbol", (String) this.arguments.get("symbol"));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OpenEditStudiesDirections.class != obj.getClass()) {
            return false;
        }
        OpenEditStudiesDirections openEditStudiesDirections = (OpenEditStudiesDirections) obj;
        // As in equals for arguments, the presence of the key is compared before the values.
        if (this.arguments.containsKey("symbol") != openEditStudiesDirections.arguments.containsKey("symbol")) {
            return false;
        }
        if (getSymbol() == null ? openEditStudiesDirections.getSymbol() == null : getSymbol().equals(openEditStudiesDirections.getSymbol())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the symbol hash with the fixed action id, so that equal symbols give equal hashes.
        return HashCodes.combine(getSymbol() != null ? getSymbol().hashCode() : 0, 31, 31, R.id.open_edit_studies);
    }

    @Override
    public String toString() {
        return "OpenEditStudies(actionId=" + R.id.open_edit_studies + "){symbol=" + getSymbol() + "}";
    }
}
