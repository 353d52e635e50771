/*
 * Wraps a navigation action to the study settings destination together with a required symbol. The
 * constructor checks the symbol and stores it in the arguments map; getArguments copies it from
 * there into a Bundle under the key "symbol". Equality and hashing depend only on the symbol and
 * the fixed action id.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class OpenStudySettingsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public OpenStudySettingsDirections(@NonNull String symbol, DefaultConstructorMarker access) {
    // The @NonNull annotation is not enforced at run time, so this explicit check is what rejects
    // a null symbol.
    if (symbol == null) {
      throw new IllegalArgumentException("Argument \"symbol\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("symbol", symbol);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The map is public and mutable, so the key is checked before copying; if the entry was
    // removed, the Bundle holds no symbol.
    if (arguments.containsKey("symbol")) {
      String symbol = (String) arguments.get("symbol");
      __result.putString("symbol", symbol);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.open_study_settings;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSymbol() {
    return (String) arguments.get("symbol");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || OpenStudySettingsDirections.class != object.getClass()) {
      return false;
    }
    OpenStudySettingsDirections that = (OpenStudySettingsDirections) object;
    // Key presence is compared first because get returns null for an absent key.
    if (arguments.containsKey("symbol") != that.arguments.containsKey("symbol")) {
      return false;
    }
    if (getSymbol() != null ? !getSymbol().equals(that.getSymbol()) : that.getSymbol() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSymbol() != null ? getSymbol().hashCode() : 0);
    // The action id is the same for every instance, so adding it keeps hashCode consistent with
    // equals, which ignores it.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "OpenStudySettings(actionId=" + R.id.open_study_settings + "){"
        + "symbol=" + getSymbol()
        + "}";
  }
}
