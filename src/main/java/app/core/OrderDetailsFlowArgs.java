/*
 * Typed holder for three required string arguments of an order details flow: orderId, orderGroupId
 * and instrument_symbol. fromBundle reads them from a Bundle in that order and throws
 * IllegalArgumentException on the first one that is missing or null. The getters read back from
 * the same map, and equals, hashCode and toString all use the three values in that order.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OrderDetailsFlowArgs implements NavArgs {
    /**
     * fromBundle returns an instance only after all three keys are stored; an instance made with
     * the default constructor starts empty.
     */
    public final HashMap arguments = new HashMap();

    @NonNull
    public static OrderDetailsFlowArgs fromBundle(@NonNull Bundle bundle) {
        OrderDetailsFlowArgs orderDetailsFlowArgs = new OrderDetailsFlowArgs();
        // Setting the class loader lets the bundle unparcel its contents with this app's classes
        // before the keys are read.
        bundle.setClassLoader(OrderDetailsFlowArgs.class.getClassLoader());
        // Each argument is checked in two steps: a missing key gets the "missing" message, and a
        // key mapped to null gets the "non-null" message.
        if (bundle.containsKey("orderId")) {
            String string = bundle.getString("orderId");
            if (string != null) {
                orderDetailsFlowArgs.arguments.put("orderId", string);
                if (bundle.containsKey("orderGroupId")) {
                    String string2 = bundle.getString("orderGroupId");
                    if (string2 != null) {
                        orderDetailsFlowArgs.arguments.put("orderGroupId", string2);
                        // Example: a bundle with orderId and orderGroupId but no instrument_symbol
                        // stores the first two, then throws the missing-argument error for
                        // instrument_symbol.
                        if (bundle.containsKey("instrument_symbol")) {
                            String string3 = bundle.getString("instrument_symbol");
                            if (string3 != null) {
                                orderDetailsFlowArgs.arguments.put("instrument_symbol", string3);
                                return orderDetailsFlowArgs;
                            }
                            throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
                        }
                        throw new IllegalArgumentException("Required argument \"instrument_symbol\" is missing and does not have an android:defaultValue");
                    }
                    throw new IllegalArgumentException("Argument \"orderGroupId\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"orderGroupId\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
    }

    @NonNull
    public String getInstrumentSymbol() {
        // Getters cast straight from the map, so they return null for a key that was never stored.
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OrderDetailsFlowArgs.class != obj.getClass()) {
            return false;
        }
        OrderDetailsFlowArgs orderDetailsFlowArgs = (OrderDetailsFlowArgs) obj;
        // Each argument is compared in two steps, first presence of the key and then the value,
        // with two nulls counted as equal.
        if (this.arguments.containsKey("orderId") != orderDetailsFlowArgs.arguments.containsKey("orderId")) {
            return false;
        }
        if (getOrderId() != null) {
            if (!getOrderId().equals(orderDetailsFlowArgs.getOrderId())) {
                return false;
            }
        } else if (orderDetailsFlowArgs.getOrderId() != null) {
            return false;
        }
        if (this.arguments.containsKey("orderGroupId") != orderDetailsFlowArgs.arguments.containsKey("orderGroupId")) {
            return false;
        }
        if (getOrderGroupId() != null) {
            if (!getOrderGroupId().equals(orderDetailsFlowArgs.getOrderGroupId())) {
                return false;
            }
        } else if (orderDetailsFlowArgs.getOrderGroupId() != null) {
            return false;
        }
        if (this.arguments.containsKey("instrument_symbol") != orderDetailsFlowArgs.arguments.containsKey("instrument_symbol")) {
            return false;
        }
        if (getInstrumentSymbol() != null) {
            if (!getInstrumentSymbol().equals(orderDetailsFlowArgs.getInstrumentSymbol())) {
                return false;
            }
        } else if (orderDetailsFlowArgs.getInstrumentSymbol() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier hash over orderId, orderGroupId and instrument_symbol, with null
        // counting as 0; for three nulls it is (0 + 31) * 31 * 31 = 29791.
        return (((((getOrderId() != null ? getOrderId().hashCode() : 0) + 31) * 31) + (getOrderGroupId() != null ? getOrderGroupId().hashCode() : 0)) * 31) + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0);
    }

    public String toString() {
        return new StringBuilder("OrderDetailsFlowCoordinatorImplArgs{orderId=").append(getOrderId()).append(", orderGroupId=").append(getOrderGroupId()).append(", instrumentSymbol=").append(getInstrumentSymbol()).append("}").toString();
    }
}
