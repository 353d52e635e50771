/*
 * Navigation directions for the open position details destination, carrying an account id, a code
 * and an instrument symbol in a map. The constructor fills all three keys and rejects null
 * strings, and getArguments copies them into a Bundle. equals, hashCode and toString work on the
 * same three values plus the fixed action id.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class OpenPositionDetailsArgs implements NavDirections {

    /**
     * Keys are account_id, code and instrument_symbol; the account id is stored boxed as an
     * Integer.
     */
    public final HashMap arguments = new HashMap<>();

    public OpenPositionDetailsArgs(int i, String str, String str2, DefaultConstructorMarker defaultArgsMarker) {
        arguments.put("account_id", i);
        // The null checks run after account_id is stored, but a throw leaves no object behind, so
        // every built instance holds all three keys.
        if (str == null) {
            throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
        }
        arguments.put("code", str);
        if (str2 == null) {
            throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
        }
        arguments.put("instrument_symbol", str2);
    }

    public int getAccountId() {
        // Unboxing would throw if the key were absent, which the constructor rules out.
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

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OpenPositionDetailsArgs.class != obj.getClass()) {
            return false;
        }
        OpenPositionDetailsArgs openPositionDetailsArgs = (OpenPositionDetailsArgs) obj;
        // Key presence is compared before each value; for built instances both sides always have
        // all three keys.
        if (this.arguments.containsKey("account_id") != openPositionDetailsArgs.arguments.containsKey("account_id")) {
            return false;
        }
        if (getAccountId() != openPositionDetailsArgs.getAccountId()) {
            return false;
        }
        if (this.arguments.containsKey("code") != openPositionDetailsArgs.arguments.containsKey("code")) {
            return false;
        }
        // Strings are compared with null-safe equals; a differing code returns false without
        // looking at the symbol.
        if (getCode() == null ? openPositionDetailsArgs.getCode() == null : getCode().equals(openPositionDetailsArgs.getCode())) {
            return this.arguments.containsKey("instrument_symbol") == openPositionDetailsArgs.arguments.containsKey("instrument_symbol") && (getInstrumentSymbol() == null ? openPositionDetailsArgs.getInstrumentSymbol() == null : getInstrumentSymbol().equals(openPositionDetailsArgs.getInstrumentSymbol()));
        }
        return false;
    }

    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys present in the map are written, with putInt for the id and putString for the
        // two strings.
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

    /**
     * Fixed destination id, also mixed into hashCode and toString, so it never tells two instances
     * apart.
     */
    public int getActionId() {
        return R.id.open_position_details;
    }

    public int hashCode() {
        // Example: account 1 with a null code and symbol gives ((32 * 31) * 31) * 31 = 953312,
        // plus the action id.
        return (((((getAccountId() + 31) * 31) + (getCode() != null ? getCode().hashCode() : 0)) * 31 + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0)) * 31) + R.id.open_position_details;
    }

    public String toString() {
        return StringBuilders.create("OpenPositionDetails(actionId=", R.id.open_position_details, "){accountId=").append(getAccountId())
                .append(", code=").append(getCode()).append(", instrumentSymbol=").append(getInstrumentSymbol()).append("}").toString();
    }
}
