/*
 * Holds three navigation arguments for one screen: an account id, a code and an instrument symbol.
 * fromBundle reads them from an Android Bundle into an untyped map keyed by the bundle key
 * strings, and throws IllegalArgumentException if any is missing or if either string is null. The
 * getters cast the map entries back to their types. equals, hashCode and toString are built on
 * those getters, so they expect the map to have been filled the way fromBundle fills it.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class PositionCloseByFragmentArgs implements NavArgs {
    /**
     * Untyped and public, so a value of the wrong type placed here directly only fails later, as a
     * ClassCastException in the matching getter.
     */
    public final HashMap values = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static PositionCloseByFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PositionCloseByFragmentArgs __result = new PositionCloseByFragmentArgs();
        // The class loader is set before any read, so the bundle unparcels with this class's
        // loader.
        bundle.setClassLoader(PositionCloseByFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("account_id")) {
            int accountId;
            accountId = bundle.getInt("account_id");
            __result.values.put("account_id", accountId);
        } else {
            throw new IllegalArgumentException("Required argument \"account_id\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("code")) {
            String code;
            code = bundle.getString("code");
            // Rejects a key that is present but holds null, as well as a key that is absent.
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
        // If "account_id" was never stored, get returns null and unboxing throws
        // NullPointerException. equals, hashCode and toString all call this getter, so they throw
        // too on such an instance.
        return (Integer) values.get("account_id");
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PositionCloseByFragmentArgs.class != object.getClass()) {
            return false;
        }
        PositionCloseByFragmentArgs that = (PositionCloseByFragmentArgs) object;
        // Key presence is compared before values, so an instance holding a key is never equal to
        // one lacking it.
        if (values.containsKey("account_id") != that.values.containsKey("account_id")) {
            return false;
        }
        if (getAccountId() != that.getAccountId()) {
            return false;
        }
        if (values.containsKey("code") != that.values.containsKey("code")) {
            return false;
        }
        // Null-safe comparison: both null counts as equal; otherwise String.equals decides.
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
        // Each field is folded in with multiplier 31. For example, account id 5 with both strings
        // null gives 31*1+5=36, then 36*31=1116, then 1116*31=34596.
        result = 31 * result + getAccountId();
        result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
        result = 31 * result + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Gives, for example, PositionCloseByFragmentArgs{accountId=5, code=X,
        // instrumentSymbol=Y}.
        return "PositionCloseByFragmentArgs{"
                + "accountId=" + getAccountId()
                + ", code=" + getCode()
                + ", instrumentSymbol=" + getInstrumentSymbol()
                + "}";
    }
}
