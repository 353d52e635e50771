/*
 * Holds the navigation arguments for position details, an int account id and two non-null strings,
 * in a map keyed by their bundle names. fromBundle fills the map and rejects any missing key or
 * null string with IllegalArgumentException, so every instance it returns has all three entries.
 * The typed getters, equals, hashCode and toString all read the values back from that map.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings({"unchecked", "deprecation"})
public class PositionDetailsFlowArgs implements NavArgs {
    public final HashMap values = new HashMap();

    @NonNull
    public static PositionDetailsFlowArgs fromBundle(@NonNull Bundle bundle) {
        PositionDetailsFlowArgs __result = new PositionDetailsFlowArgs();
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(PositionDetailsFlowArgs.class.getClassLoader());
        if (bundle.containsKey("account_id")) {
            int accountId;
            // getInt runs only after containsKey confirms the key, so a missing id is never
            // silently read as 0.
            accountId = bundle.getInt("account_id");
            __result.values.put("account_id", accountId);
        } else {
            throw new IllegalArgumentException("Required argument \"account_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("code")) {
            String code;
            code = bundle.getString("code");
            // A key that is present but holds null is rejected just like an absent key.
            if (code == null) {
                throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("code", code);
        } else {
            throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("instrument_symbol")) {
            String instrumentSymbol;
            instrumentSymbol = bundle.getString("instrument_symbol");
            if (instrumentSymbol == null) {
                throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
            }
            __result.values.put("instrument_symbol", instrumentSymbol);
        } else {
            throw new IllegalArgumentException("Required argument \"instrument_symbol\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getAccountId() {
        // Unboxes the stored Integer; on an instance whose map lacks the key, this throws
        // NullPointerException.
        return (int) values.get("account_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCode() {
        return (String) values.get("code");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getInstrumentSymbol() {
        return (String) values.get("instrument_symbol");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PositionDetailsFlowArgs.class != object.getClass()) {
            return false;
        }
        PositionDetailsFlowArgs that = (PositionDetailsFlowArgs) object;
        // Each field is compared in two steps: first the key must be present on both sides or on
        // neither, then the values are compared.
        if (values.containsKey("account_id") != that.values.containsKey("account_id")) {
            return false;
        }
        if (getAccountId() != that.getAccountId()) {
            return false;
        }
        if (values.containsKey("code") != that.values.containsKey("code")) {
            return false;
        }
        if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
            return false;
        }
        if (values.containsKey("instrument_symbol") != that.values.containsKey("instrument_symbol")) {
            return false;
        }
        if (getInstrumentSymbol() != null ? !getInstrumentSymbol().equals(that.getInstrumentSymbol()) : that.getInstrumentSymbol() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Fields are combined with a multiplier of 31: account id 7 gives 31*1+7=38, then 31*38
        // plus the code's hash, and so on.
        result = 31 * result + getAccountId();
        result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
        result = 31 * result + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PositionDetailsFlowCoordinatorImplArgs{"
                + "accountId=" + getAccountId()
                + ", code=" + getCode()
                + ", instrumentSymbol=" + getInstrumentSymbol()
                + "}";
    }
}
