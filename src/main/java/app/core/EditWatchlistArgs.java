/*
 * Navigation arguments for the watchlist edit screen, holding one required, non-null "mode" value
 * of type EditMode. fromBundle reads and validates it from a Bundle, and getMode reads it back
 * from the arguments map. Equality, hashing and the text form all depend on that one entry.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import java.io.Serializable;
import java.util.HashMap;

public class EditWatchlistArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static EditWatchlistArgs fromBundle(@NonNull Bundle bundle) {
        EditWatchlistArgs __result = new EditWatchlistArgs();
        // Setting this class's loader lets the bundle unparcel EditMode values that a default
        // class loader may not find.
        bundle.setClassLoader(EditWatchlistArgs.class.getClassLoader());
        if (bundle.containsKey("mode")) {
            // EditMode must be Parcelable or Serializable to be read from a bundle. Otherwise
            // fromBundle fails with UnsupportedOperationException before reading anything.
            if (!Parcelable.class.isAssignableFrom(EditMode.class) && !Serializable.class.isAssignableFrom(EditMode.class)) {
                throw new UnsupportedOperationException(EditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            EditMode __arg = (EditMode)bundle.get("mode");
            if (__arg == null) {
                throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("mode", __arg);
        } else {
            // There is no default value, so a bundle without "mode" is rejected rather than
            // producing args with a null mode.
            throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public EditMode getMode() {
        return (EditMode)this.arguments.get("mode");
    }

    @Override
    @SuppressWarnings({"unchecked", "MismatchedQueryAndUpdateOfCollection"})
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && EditWatchlistArgs.class == object.getClass()) {
            EditWatchlistArgs that = (EditWatchlistArgs)object;
            // Two instances differ when only one of them holds a "mode" entry, before any values
            // are compared.
            if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                return false;
            }
            return this.getMode() != null ? this.getMode().equals(that.getMode()) : that.getMode() == null;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash starts from 1, so it equals 31 plus the mode's hash, or exactly 31 when no mode
        // is stored.
        result = 31 * result + (this.getMode() != null ? this.getMode().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditWatchlistFlowCoordinatorArgs{mode=" + this.getMode() + "}";
    }

}
