/*
 * Navigation action to the net position details screen, carrying an account id, a code and an
 * instrument symbol. The constructor stores all three in a map and rejects null strings, and
 * getArguments copies them into a Bundle under the same keys. equals compares the three values,
 * while hashCode and toString also fold in the fixed action id.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class OpenNetPositionDetailsDirections implements NavDirections {
    /**
     * Keys are "account_id", "code" and "instrument_symbol". The getters unbox or cast straight
     * from this map.
     */
    public final HashMap arguments;

    public OpenNetPositionDetailsDirections(int accountId, String code, String instrumentSymbol, DefaultConstructorMarker directions) {
        this.arguments = new HashMap();
        this.arguments.put("account_id", Integer.valueOf(accountId));
        // account_id is stored before either check. A null code throws before instrumentSymbol is
        // examined, so when both are null the error names "code".
        if (code != null) {
            this.arguments.put("code", code);
            if (instrumentSymbol != null) {
                this.arguments.put("instrument_symbol", instrumentSymbol);
                return;
            }
            throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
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

    /**
     * The action id is fixed, so the three arguments are the only per-instance state.
     */
    @Override
    public int getActionId() {
        return R.id.open_net_position_details;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        // Each key is copied only if present. The constructor either stores all three or throws,
        // so the Bundle normally holds all of them.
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
        if (obj == null || OpenNetPositionDetailsDirections.class != obj.getClass()) {
            return false;
        }
        OpenNetPositionDetailsDirections openNetPositionDetailsDirections = (OpenNetPositionDetailsDirections) obj;
        // getAccountId unboxes the stored Integer. It relies on the constructor having always
        // stored account_id; otherwise it would throw on null.
        if (this.arguments.containsKey("account_id") != openNetPositionDetailsDirections.arguments.containsKey("account_id") || getAccountId() != openNetPositionDetailsDirections.getAccountId() || this.arguments.containsKey("code") != openNetPositionDetailsDirections.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() == null ? openNetPositionDetailsDirections.getCode() != null : !getCode().equals(openNetPositionDetailsDirections.getCode())) {
            return false;
        }
        if (this.arguments.containsKey("instrument_symbol") != openNetPositionDetailsDirections.arguments.containsKey("instrument_symbol")) {
            return false;
        }
        // Null-safe comparison: two null symbols count as equal, and one null and one non-null do
        // not.
        if (getInstrumentSymbol() == null ? openNetPositionDetailsDirections.getInstrumentSymbol() == null : getInstrumentSymbol().equals(openNetPositionDetailsDirections.getInstrumentSymbol())) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example first argument: accountId 5 and code "A" (hash 65) give ((5 + 31) * 31 + 65) *
        // 31 = 36611. HashCodes.combine then merges this with the symbol hash, 31 and the action
        // id.
        return HashCodes.combine(((getAccountId() + 31) * 31 + (getCode() != null ? getCode().hashCode() : 0)) * 31, getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0, 31, R.id.open_net_position_details);
    }

    @Override
    public String toString() {
        return StringBuilders.create("OpenNetPositionDetails(actionId=", R.id.open_net_position_details, "){accountId=").append(getAccountId()).append(", code=").append(getCode()).append(", instrumentSymbol=").append(getInstrumentSymbol()).append("}").toString();
    }
}
