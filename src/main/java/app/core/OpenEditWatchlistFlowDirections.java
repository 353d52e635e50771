/*
 * Navigation directions for the edit-watchlist action, carrying one required mode argument. The
 * constructor rejects a null mode. getArguments copies the mode into a Bundle as a Parcelable or a
 * Serializable. equals, hashCode and toString are all derived from the mode and the fixed action
 * id.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class OpenEditWatchlistFlowDirections implements NavDirections {
    /**
     * Argument store keyed by name; within this class only "mode" is ever put into it.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null mode throws IllegalArgumentException, so every instance holds a non-null mode.
     */
    public OpenEditWatchlistFlowDirections(EditMode editMode, DefaultConstructorMarker directionsAccess) {
        if (editMode != null) {
            this.arguments.put("mode", editMode);
            return;
        }
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("mode")) {
            EditMode editMode = (EditMode) this.arguments.get("mode");
            // The test checks the EditMode class, not the value, so every call takes the same
            // branch; a null value would also take the Parcelable branch.
            if (Parcelable.class.isAssignableFrom(EditMode.class) || editMode == null) {
                bundle.putParcelable("mode", (Parcelable) Parcelable.class.cast(editMode));
            } else if (Serializable.class.isAssignableFrom(EditMode.class)) {
                bundle.putSerializable("mode", (Serializable) Serializable.class.cast(editMode));
            } else {
                // Reached only when EditMode implements neither Parcelable nor Serializable.
                throw new UnsupportedOperationException(EditMode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @NonNull
    public EditMode getMode() {
        return (EditMode) this.arguments.get("mode");
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.open_edit_watchlist_flow;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OpenEditWatchlistFlowDirections.class != obj.getClass()) {
            return false;
        }
        OpenEditWatchlistFlowDirections openEditWatchlistFlowDirections = (OpenEditWatchlistFlowDirections) obj;
        if (this.arguments.containsKey("mode") != openEditWatchlistFlowDirections.arguments.containsKey("mode")) {
            return false;
        }
        // Modes are compared with equals, and two null modes count as equal.
        if (getMode() == null ? openEditWatchlistFlowDirections.getMode() != null : !getMode().equals(openEditWatchlistFlowDirections.getMode())) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the mode's hash, or 0 for a null mode, with the action id through
        // HashCodes.combine.
        return HashCodes.combine(getMode() != null ? getMode().hashCode() : 0, 31, 31, R.id.open_edit_watchlist_flow);
    }

    @Override // java.lang.Object
    public String toString() {
        // Produces text shaped like OpenEditWatchlistFlow(actionId=<id>){mode=<mode>}.
        return "OpenEditWatchlistFlow(actionId=" + R.id.open_edit_watchlist_flow + "){mode=" + getMode() + "}";
    }
}
