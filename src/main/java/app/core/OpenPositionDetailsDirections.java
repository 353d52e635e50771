/*
 * Navigation action bound to R.id.open_position_details that carries an account id, a code and an
 * instrument symbol. It matches the net-position variant except for its action id and toString
 * label. The constructor fills a map keyed by argument name, and getArguments turns that map into
 * a Bundle. The getters, equals and hashCode all read that same map, so the key strings must stay
 * identical in every method.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class OpenPositionDetailsDirections implements NavDirections {
    public final HashMap arguments;

    /**
     * account_id is stored first, so a null code or symbol throws IllegalArgumentException with
     * the map already partly filled.
     */
    public OpenPositionDetailsDirections(int i, String str, String str2, DefaultConstructorMarker marker) {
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
        return R.id.open_position_details;
    }

    @Override // androidx.navigation.NavDirections
    @NonNull
    public Bundle getArguments() {
        // Only keys present in the map are copied. The account id becomes a Bundle int, so 7 is
        // read back with getInt("account_id") as 7, and the strings are copied as they are.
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
        if (obj == null || OpenPositionDetailsDirections.class != obj.getClass()) {
            return false;
        }
        OpenPositionDetailsDirections openPositionDetailsDirections = (OpenPositionDetailsDirections) obj;
        // Presence of each key is checked before its value, and account ids are compared as ints.
        // If account_id were missing from both instances, unboxing in getAccountId would throw
        // NullPointerException.
        if (this.arguments.containsKey("account_id") != openPositionDetailsDirections.arguments.containsKey("account_id") || getAccountId() != openPositionDetailsDirections.getAccountId() || this.arguments.containsKey("code") != openPositionDetailsDirections.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() == null ? openPositionDetailsDirections.getCode() == null : getCode().equals(openPositionDetailsDirections.getCode())) {
            if (this.arguments.containsKey("instrument_symbol") != openPositionDetailsDirections.arguments.containsKey("instrument_symbol")) {
                return false;
            }
            return getInstrumentSymbol() == null ? openPositionDetailsDirections.getInstrumentSymbol() == null : getInstrumentSymbol().equals(openPositionDetailsDirections.getInstrumentSymbol());
        }
        return false;
    }

    public int getAccountId() {
        // Unboxing throws NullPointerException if account_id is not in the map.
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
        // Account id and code hash are folded with the 31 multiplier, then HashCodes.combine takes
        // the symbol hash and the action id. Account id 2, for example, gives (2 + 31) * 31 = 1023
        // before the code hash is added and the sum is multiplied by 31.
        return HashCodes.combine((((getAccountId() + 31) * 31) + (getCode() != null ? getCode().hashCode() : 0)) * 31, getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0, 31, R.id.open_position_details);
    }

    @Override
    public String toString() {
        // Prefix comes from StringBuilders.create with the label and the action id; the three
        // argument values are appended after it.
        return StringBuilders.create("OpenPositionDetails(actionId=", R.id.open_position_details, "){accountId=").toString() + getAccountId() + ", code=" + getCode() + ", instrumentSymbol=" + getInstrumentSymbol() + "}";
    }
}
