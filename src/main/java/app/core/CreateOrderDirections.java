/*
 * Navigation directions for the create_order action, carrying a required symbol and an isBuy flag
 * through a map that becomes a Bundle.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

public class CreateOrderDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * A null symbol throws before anything is stored, so every instance holds both keys.
     */
    public CreateOrderDirections(String str, boolean z) {
        if (str != null) {
            this.arguments.put("symbol", str);
            this.arguments.put("isBuy", Boolean.valueOf(z));
            return;
        }
        throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
    }

    public int getActionId() {
        return R.id.create_order;
    }

    public boolean isBuy() {
        // Unboxing is safe because the constructor always stores isBuy.
        return ((Boolean) this.arguments.get("isBuy")).booleanValue();
    }

    @NonNull
    public String getSymbol() {
        return (String) this.arguments.get("symbol");
    }

    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key checks keep the bundle from receiving absent entries, although the constructor
        // always adds both.
        if (this.arguments.containsKey("symbol")) {
            bundle.putString("symbol", (String) this.arguments.get("symbol"));
        }
        if (this.arguments.containsKey("isBuy")) {
            bundle.putBoolean("isBuy", ((Boolean) this.arguments.get("isBuy")).booleanValue());
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CreateOrderDirections.class != obj.getClass()) {
            return false;
        }
        CreateOrderDirections createOrderDirections = (CreateOrderDirections) obj;
        if (this.arguments.containsKey("symbol") != createOrderDirections.arguments.containsKey("symbol")) {
            return false;
        }
        // Equality needs matching presence and value for symbol, then the same for isBuy; the
        // action id is fixed, so it is left out of the comparison.
        if (getSymbol() == null ? createOrderDirections.getSymbol() == null : getSymbol().equals(createOrderDirections.getSymbol())) {
            return this.arguments.containsKey("isBuy") == createOrderDirections.arguments.containsKey("isBuy") && isBuy() == createOrderDirections.isBuy();
        }
        return false;
    }

    public int hashCode() {
        // With a null symbol and isBuy true: (0+31)*31 = 961, +1 = 962, *31 = 29822, plus
        // R.id.create_order.
        return (((((getSymbol() != null ? getSymbol().hashCode() : 0) + 31) * 31) + (isBuy() ? 1 : 0)) * 31) + R.id.create_order;
    }

    public String toString() {
        StringBuilder sb = StringBuilders.create("CreateOrder(actionId=", R.id.create_order, "){symbol=");
        sb.append(getSymbol());
        sb.append(", isBuy=");
        sb.append(isBuy());
        sb.append("}");
        return sb.toString();
    }
}
