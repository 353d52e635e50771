package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

/**
 * Navigation arguments for the open net position details action, kept in a map under their bundle
 * key names.
 */
public class OpenNetPositionDetails implements NavDirections {
  public final HashMap arguments = new HashMap<>();

  public OpenNetPositionDetails(int accountId, String code, String instrumentSymbol, DirectionsAccess access) {
    // account_id is a primitive int, so it is always present; only the two strings need null
    // checks.
    this.arguments.put("account_id", accountId);
    if (code == null) {
      throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("code", code);
    if (instrumentSymbol == null) {
      throw new IllegalArgumentException("Argument \"instrument_symbol\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("instrument_symbol", instrumentSymbol);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Requires the exact class, so a subclass instance never equals this one.
    if (object != null && OpenNetPositionDetails.class == object.getClass()) {
      OpenNetPositionDetails other = (OpenNetPositionDetails) object;
      // Key presence is compared before values. The constructor always fills all three keys, so
      // these checks differ only if the public map is changed.
      if (this.arguments.containsKey("account_id") != other.arguments.containsKey("account_id")) {
        return false;
      }
      if (getAccountId() != other.getAccountId()) {
        return false;
      }
      if (this.arguments.containsKey("code") != other.arguments.containsKey("code")) {
        return false;
      }
      if (getCode() == null ? other.getCode() != null : !getCode().equals(other.getCode())) {
        return false;
      }
      if (this.arguments.containsKey("instrument_symbol") != other.arguments.containsKey("instrument_symbol")) {
        return false;
      }
      if (getInstrumentSymbol() == null ? other.getInstrumentSymbol() != null : !getInstrumentSymbol().equals(other.getInstrumentSymbol())) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle bundle = new Bundle();
    // Each key is copied only when present, so the bundle holds exactly the keys the map holds.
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
  public int hashCode() {
    // Built from the same three values that equals compares, plus the constant action id, so equal
    // objects hash alike.
    return HashCodes.combine(((getAccountId() + 31) * 31 + (getCode() != null ? getCode().hashCode() : 0)) * 31,
        getInstrumentSymbol() != null ? getInstrumentSymbol().hashCode() : 0, 31, R.id.open_net_position_details);
  }

  @Override
  public String toString() {
    return StringBuilders.create("OpenNetPositionDetails(actionId=", R.id.open_net_position_details, "){accountId=").append(getAccountId())
        .append(", code=").append(getCode()).append(", instrumentSymbol=").append(getInstrumentSymbol()).append("}").toString();
  }

  @Override
  public int getActionId() {
    return R.id.open_net_position_details;
  }

  public int getAccountId() {
    // Throws NullPointerException if account_id has been removed from the map.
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
}
