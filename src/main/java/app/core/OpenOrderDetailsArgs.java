/*
 * Navigation directions to the open-order details destination, carrying three required strings:
 * order id, order group id and instrument symbol. The constructor stores them in a map under their
 * argument keys and rejects any null. getArguments copies the keys present into a Bundle. equals,
 * hashCode and toString compare, hash and print the same three values together with the action id.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

public class OpenOrderDetailsArgs implements NavDirections {
    public final HashMap arguments;

    /**
     * Checks run orderId first, then orderGroupId, then instrument_symbol, so when several are
     * null the exception names the first. Earlier entries are already in the map when a later
     * check throws, but the constructor never completes.
     */
    public OpenOrderDetailsArgs(String str, String str2, String str3, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this.arguments = new HashMap();
        if (str != null) {
            this.arguments.put("orderId", str);
            if (str2 != null) {
                this.arguments.put("orderGroupId", str2);
                if (str3 != null) {
                    this.arguments.put("instrument_symbol", str3);
                    return;
                }
                throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
            }
            throw new IllegalArgumentException("Argument \"orderGroupId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.open_order_details;
    }

    @NonNull
    public String getInstrumentSymbol() {
        return (String) this.arguments.get("instrument_symbol");
    }

    @NonNull
    public String getOrderGroupId() {
        return (String) this.arguments.get("orderGroupId");
    }

    @NonNull
    public String getOrderId() {
        return (String) this.arguments.get("orderId");
    }

    @Override
    public boolean equals(Object object) {
        boolean z = true;
        if (this == object) {
            return true;
        }
        if (object == null || OpenOrderDetailsArgs.class != object.getClass()) {
            return false;
        }
        OpenOrderDetailsArgs openOrderDetailsArgs = (OpenOrderDetailsArgs) object;
        // Key presence is compared before the value, so a missing key and a key mapped to null are
        // not treated as equal.
        if (this.arguments.containsKey("orderId") != openOrderDetailsArgs.arguments.containsKey("orderId")) {
            return false;
        }
        if (getOrderId() == null ? openOrderDetailsArgs.getOrderId() != null : !getOrderId().equals(openOrderDetailsArgs.getOrderId())) {
            return false;
        }
        if (this.arguments.containsKey("orderGroupId") != openOrderDetailsArgs.arguments.containsKey("orderGroupId")) {
            return false;
        }
        if (getOrderGroupId() == null ? openOrderDetailsArgs.getOrderGroupId() != null : !getOrderGroupId().equals(openOrderDetailsArgs.getOrderGroupId())) {
            return false;
        }
        if (this.arguments.containsKey("instrument_symbol") != openOrderDetailsArgs.arguments.containsKey("instrument_symbol")) {
            return false;
        }
        if (getInstrumentSymbol() != null) {
            z = getInstrumentSymbol().equals(openOrderDetailsArgs.getInstrumentSymbol());
        } else if (openOrderDetailsArgs.getInstrumentSymbol() != null) {
            z = false;
        }
        return z;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        // Only keys present in the map are written, so a key missing from the map is also missing
        // from the bundle rather than set to null.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("orderId")) {
            bundle.putString("orderId", (String) this.arguments.get("orderId"));
        }
        if (this.arguments.containsKey("orderGroupId")) {
            bundle.putString("orderGroupId", (String) this.arguments.get("orderGroupId"));
        }
        if (this.arguments.containsKey("instrument_symbol")) {
            bundle.putString("instrument_symbol", (String) this.arguments.get("instrument_symbol"));
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // The order id and group id hashes are folded with multiplier 31, with null counting as 0.
        // The result is then passed with the symbol hash, 31 and the action id to
        // HashUtils.combine. For example, all-null values give ((0+31)*31+0)*31 = 29791 as the
        // first argument.
        return HashUtils.combine((((getOrderId() != null ? getOrderId().hashCode() : 0) + 31) * 31
                + (getOrderGroupId() != null ? getOrderGroupId().hashCode() : 0)) * 31,
                getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0, 31, R.id.open_order_details);
    }

    @Override
    public String toString() {
        // Values come from the getters, so a missing key prints as null.
        return "OpenOrderDetails(actionId=" + R.id.open_order_details + "){orderId="
                + getOrderId() + ", orderGroupId=" + getOrderGroupId() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
    }
}
