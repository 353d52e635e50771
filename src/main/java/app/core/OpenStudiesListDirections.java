/*
 * Navigation action to open_studies_list that carries one required string argument, symbol, in a
 * map. The constructor rejects a null symbol, and getArguments copies it into a Bundle for
 * navigation. equals, hashCode and toString use the symbol together with the action ID.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

public class OpenStudiesListDirections implements NavDirections {

    public final HashMap arguments = new HashMap();

    @NonNull
    public String getSymbol() {
        return (String) this.arguments.get("symbol");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && OpenStudiesListDirections.class == object.getClass()) {
            OpenStudiesListDirections that = (OpenStudiesListDirections) object;
            // Two directions differ if only one of them holds a symbol key; otherwise their symbol
            // values are compared, with two nulls treated as equal.
            if (this.arguments.containsKey("symbol") != that.arguments.containsKey("symbol")) {
                return false;
            }
            if (getSymbol() != null ? getSymbol().equals(that.getSymbol()) : that.getSymbol() == null) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The key is written only when present, so a map without symbol yields an empty Bundle.
        if (this.arguments.containsKey("symbol")) {
            __result.putString("symbol", (String) this.arguments.get("symbol"));
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.open_studies_list;
    }

    public int hashCode() {
        int result = getSymbol() != null ? getSymbol().hashCode() : 0;
        // Equal objects share a symbol and the fixed action ID, so their hashes agree, which keeps
        // hashCode consistent with equals.
        return HashCodes.combine(result, 31, 31, R.id.open_studies_list);
    }

    public String toString() {
        return StringBuilders.create("OpenStudiesList(actionId=", R.id.open_studies_list, "){symbol=")
                .append(getSymbol()).append("}").toString();
    }

    public OpenStudiesListDirections(@NonNull String symbol, ViewModelBase viewModelBase) {
        if (symbol != null) {
            this.arguments.put("symbol", symbol);
            return;
        }
        throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
    }
}
