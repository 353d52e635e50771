/*
 * Describes one navigation action with ID open_position_details and its three arguments: account
 * ID, code and instrument symbol. The constructor fills a map with them and rejects null strings.
 * The getters cast values back out of that map, and getArguments copies them into a Bundle under
 * the same keys, which the destination reads. equals and hashCode compare the three values, and
 * toString prints the action ID along with them.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

public class OpenPositionDetailsDirections2 implements NavDirections {

  public final HashMap<String, Object> arguments = new HashMap<>();

  public OpenPositionDetailsDirections2(int accountId,
      @NonNull String code,
      @NonNull String instrumentSymbol)  {
    // Stored boxed as an Integer; getAccountId unboxes it with a cast.
    arguments.put("account_id", accountId);
    // The null check runs even though the parameter is marked NonNull, because that annotation is
    // not enforced at runtime.
    if (code == null) {
      throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
    }
    arguments.put("code", code);
    if (instrumentSymbol == null) {
      throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
    }
    arguments.put("instrument_symbol", instrumentSymbol);
  }

  @SuppressWarnings("unchecked")
  public int getAccountId() {
    // The constructor always stores this key, so the unboxing cast has a value unless the public
    // map is changed from outside.
    return (int) arguments.get("account_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCode() {
    return (String) arguments.get("code");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getInstrumentSymbol() {
    return (String) arguments.get("instrument_symbol");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OpenPositionDetailsDirections2 that = (OpenPositionDetailsDirections2) object;
    // Key presence is compared before each value, so one side missing a key makes the two unequal.
    if ( arguments.containsKey("account_id") !=  that.arguments.containsKey("account_id")) {
      return false;
    }
    if ( getAccountId() !=  that.getAccountId()) {
      return false;
    }
    if ( arguments.containsKey("code") !=  that.arguments.containsKey("code")) {
      return false;
    }
    // Null-safe string comparison: two null codes are equal, and one null is unequal.
    if ( getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
      return false;
    }
    if ( arguments.containsKey("instrument_symbol") !=  that.arguments.containsKey("instrument_symbol")) {
      return false;
    }
    if ( getInstrumentSymbol() != null ? !getInstrumentSymbol().equals(that.getInstrumentSymbol()) : that.getInstrumentSymbol() != null) {
      return false;
    }
    return true;
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    // A new Bundle is built on each call, and only keys present in the map are copied.
    Bundle result = new Bundle();
    if (arguments.containsKey("account_id")) {
      result.putInt("account_id", (int) arguments.get("account_id"));
    }
    if (arguments.containsKey("code")) {
      result.putString("code", (String) arguments.get("code"));
    }
    if (arguments.containsKey("instrument_symbol")) {
      result.putString("instrument_symbol", (String) arguments.get("instrument_symbol"));
    }
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Uses the usual multiply-by-31 mix; the action ID is included, and it is the same constant
    // for every instance, so equal objects still hash alike.
    result = 31 * result + getAccountId();
    result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
    result = 31 * result + (getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Produces text such as "OpenPositionDetails(actionId=N){accountId=5, code=C,
    // instrumentSymbol=S}".
    return "OpenPositionDetails(" +
        "actionId=" +
        getActionId() +
        "){" +
        "accountId=" +
        getAccountId() +
        ", code=" +
        getCode() +
        ", instrumentSymbol=" +
        getInstrumentSymbol() +
        "}";
  }

  @Override
  public int getActionId() {
    // The navigation action ID that the Navigation component navigates with.
    return R.id.open_position_details;
  }
}
