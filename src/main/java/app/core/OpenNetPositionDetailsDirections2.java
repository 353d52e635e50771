package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

public class OpenNetPositionDetailsDirections2 implements NavDirections {
    public final HashMap arguments;

    /**
     * The marker argument is not stored; it only sets this overload apart. A null code or symbol
     * throws, but only after account_id has been stored.
     */
    public OpenNetPositionDetailsDirections2(int i, String str, String str2, NetPositionDetailsMarker marker) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("account_id", Integer.valueOf(i));
        if (str == null) {
            throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("code", str);
        if (str2 != null) {
            hashMap.put("instrument_symbol", str2);
            return;
        }
        throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.open_net_position_details;
    }

    @Override // androidx.navigation.NavDirections
    @NonNull
    public Bundle getArguments() {
        // Only keys present in the map are copied, and the constructor always sets all three.
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("account_id")) {
            bundle.putInt("account_id", ((Integer) this.arguments.get("account_id")).intValue());
        }
        if (this.arguments.containsKey("code")) {
            bundle.putString("code", (String) this.arguments.get("code"));
        }
        if (this.arguments.containsKey("instrument_symbol")) {
            bundle.putString("instrument_symbol", (String) this.arguments.get("instrument_symbol"));
        }
        return bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OpenNetPositionDetailsDirections2.class != obj.getClass()) {
            return false;
        }
        OpenNetPositionDetailsDirections2 openNetPositionDetailsDirections2 = (OpenNetPositionDetailsDirections2) obj;
        // Two directions are equal only when they hold the same keys and equal values for each.
        if (this.arguments.containsKey("account_id") != openNetPositionDetailsDirections2.arguments.containsKey("account_id") || getAccountId() != openNetPositionDetailsDirections2.getAccountId() || this.arguments.containsKey("code") != openNetPositionDetailsDirections2.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() == null ? openNetPositionDetailsDirections2.getCode() == null : getCode().equals(openNetPositionDetailsDirections2.getCode())) {
            if (this.arguments.containsKey("instrument_symbol") != openNetPositionDetailsDirections2.arguments.containsKey("instrument_symbol")) {
                return false;
            }
            return getInstrumentSymbol() == null ? openNetPositionDetailsDirections2.getInstrumentSymbol() == null : getInstrumentSymbol().equals(openNetPositionDetailsDirections2.getInstrumentSymbol());
        }
        return false;
    }

    public int getAccountId() {
        return ((Integer) this.arguments.get("account_id")).intValue();
    }

    @NonNull
    public String getCode() {
        return (String) this.arguments.get("code");
    }

    @NonNull
    public String getInstrumentSymbol() {
        return (String) this.arguments.get("instrument_symbol");
    }

    @Override
    public int hashCode() {
        // Mixes the action id in as well, so directions with the same arguments but other actions
        // hash differently.
        return HashCodes.combine((((getAccountId() + 31) * 31) + (getCode() != null ? getCode().hashCode() : 0)) * 31, getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0, 31, R.id.open_net_position_details);
    }

    @Override
    public String toString() {
        return StringBuilders.create("OpenNetPositionDetails(actionId=", R.id.open_net_position_details, "){accountId=").toString() + getAccountId() + ", code=" + getCode() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
    }
}
