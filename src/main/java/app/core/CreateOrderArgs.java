/*
 * Reads the symbol and isBuy navigation arguments for order creation from a Bundle into a map,
 * filling in defaults for absent keys. Instances compare and hash by those two values. Build
 * instances with fromBundle: the bare constructor leaves the map empty, so isBuy() would throw
 * when unboxing null.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CreateOrderArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static CreateOrderArgs fromBundle(@NonNull Bundle bundle) {
        CreateOrderArgs createOrderArgs = new CreateOrderArgs();
        // The class loader is set before any read, so parcelled values in the bundle unmarshal
        // with this app's classes.
        bundle.setClassLoader(CreateOrderArgs.class.getClassLoader());
        // A symbol key holding null is rejected, while a missing key defaults to the empty string.
        // After fromBundle, getSymbol therefore never returns null.
        if (bundle.containsKey("symbol")) {
            String string = bundle.getString("symbol");
            if (string != null) {
                createOrderArgs.arguments.put("symbol", string);
            } else {
                throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
            }
        } else {
            createOrderArgs.arguments.put("symbol", "");
        }
        // A missing isBuy defaults to false. Bundle.getBoolean also yields false when the stored
        // value is not a boolean.
        if (bundle.containsKey("isBuy")) {
            createOrderArgs.arguments.put("isBuy", Boolean.valueOf(bundle.getBoolean("isBuy")));
        } else {
            createOrderArgs.arguments.put("isBuy", Boolean.FALSE);
        }
        return createOrderArgs;
    }

    public boolean isBuy() {
        return ((Boolean) this.arguments.get("isBuy")).booleanValue();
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
        if (obj == null || CreateOrderArgs.class != obj.getClass()) {
            return false;
        }
        CreateOrderArgs createOrderArgs = (CreateOrderArgs) obj;
        // Key presence is compared before values. After fromBundle both keys are always present,
        // so in practice only the values decide equality.
        if (this.arguments.containsKey("symbol") != createOrderArgs.arguments.containsKey("symbol")) {
            return false;
        }
        if (getSymbol() == null ? createOrderArgs.getSymbol() != null : !getSymbol().equals(createOrderArgs.getSymbol())) {
            return false;
        }
        if (this.arguments.containsKey("isBuy") != createOrderArgs.arguments.containsKey("isBuy") || isBuy() != createOrderArgs.isBuy()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: symbol "A" (hash 65) with isBuy true gives (65 + 31) * 31 + 1 = 2977.
        return (((getSymbol() != null ? getSymbol().hashCode() : 0) + 31) * 31) + (isBuy() ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("CreateOrderFragmentArgs{symbol=").append(getSymbol()).append(", isBuy=").append(isBuy()).append("}").toString();
    }
}
