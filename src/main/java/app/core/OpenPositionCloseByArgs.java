/*
 * Navigation directions for the close-by screen of an open position. It carries an account id, an
 * instrument code and a symbol in a map keyed by the bundle key names. The constructor fills the
 * map and rejects a null code or symbol. getArguments copies the map into a Bundle under the same
 * keys. equals, hashCode and toString all read the values through the getters.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

public class OpenPositionCloseByArgs implements NavDirections {
  /**
   * Keys are the bundle argument names; the account id is stored boxed as an Integer.
   */
  public final HashMap arguments = new HashMap();

  public OpenPositionCloseByArgs(int accountId, @NonNull String code, @NonNull String instrumentSymbol) {
    arguments.put("account_id", accountId);
    // The null check backs up the NonNull annotation, because Java callers can still pass null.
    if (code == null) {
      throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
    }
    arguments.put("code", code);
    if (instrumentSymbol == null) {
      throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
    }
    arguments.put("instrument_symbol", instrumentSymbol);
  }

  @NonNull
  public String getCode() {
    return (String) arguments.get("code");
  }

  @NonNull
  public String getInstrumentSymbol() {
    return (String) arguments.get("instrument_symbol");
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Only keys present in the map are copied; the constructor sets all three, so each key
    // normally appears.
    final Bundle __result = new Bundle();
    if (arguments.containsKey("account_id")) {
      int accountId = (int) arguments.get("account_id");
      __result.putInt("account_id", accountId);
    }
    if (arguments.containsKey("code")) {
      String code = (String) arguments.get("code");
      __result.putString("code", code);
    }
    if (arguments.containsKey("instrument_symbol")) {
      String instrumentSymbol = (String) arguments.get("instrument_symbol");
      __result.putString("instrument_symbol", instrumentSymbol);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.open_position_close_by;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // The exact class is compared, so a subclass instance is never equal to this class.
    if (object == null || OpenPositionCloseByArgs.class != object.getClass()) {
        return false;
    }
    OpenPositionCloseByArgs that = (OpenPositionCloseByArgs) object;
    // The containsKey checks come before the value checks; getAccountId would throw
    // NullPointerException if its key were missing, since it unboxes the stored value.
    if (arguments.containsKey("account_id") != that.arguments.containsKey("account_id")) {
      return false;
    }
    if (getAccountId() != that.getAccountId()) {
      return false;
    }
    if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
      return false;
    }
    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
      return false;
    }
    if (arguments.containsKey("instrument_symbol") != that.arguments.containsKey("instrument_symbol")) {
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
    // Example with accountId 5: 31 * 1 + 5 = 36, and each later field multiplies the running value
    // by 31 before adding its own hash.
    result = 31 * result + getAccountId();
    result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
    result = 31 * result + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0);
    // The action id is constant for this class, so it shifts every hash by the same amount.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Example output: OpenPositionCloseBy(actionId=N){accountId=5, code=ABC,
    // instrumentSymbol=XYZ}, where N is the resource id.
    return "OpenPositionCloseBy(actionId=" + getActionId() + "){"
        + "accountId=" + getAccountId()
        + ", code=" + getCode()
        + ", instrumentSymbol=" + getInstrumentSymbol()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public int getAccountId() {
    // Unboxes the stored Integer.
    return (int) arguments.get("account_id");
  }
}
