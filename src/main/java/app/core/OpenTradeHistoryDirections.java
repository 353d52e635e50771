/*
 * A navigation action that keeps its one int argument, the revision, boxed in a HashMap and builds
 * a new Bundle from the map on every getArguments call. Equality, the hash and toString all read
 * the revision through getRevision, which unboxes the stored Integer. The constructor's second
 * parameter is only a marker and is not read.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Opens the trade history from the menu; the revision is the argument the trade history screen reads.
 */
public class OpenTradeHistoryDirections implements NavDirections {

    /**
     * The constructor always stores revision, so getRevision never unboxes a missing value.
     */
    public final HashMap arguments;

    public OpenTradeHistoryDirections(int i, DefaultConstructorMarker tag) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // Stored boxed so that equals can check whether the key is present as well as its value.
        hashMap.put("revision", Integer.valueOf(i));
    }

    public int getRevision() {
        return (Integer) this.arguments.get("revision");
    }

    @Override
    public int getActionId() {
        return R.id.open_trade_history;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check mirrors equals, and because the constructor always puts the key, the bundle
        // always holds revision.
        if (this.arguments.containsKey("revision")) {
            bundle.putInt("revision", ((Integer) this.arguments.get("revision")).intValue());
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Derived only from revision, matching equals. For example, revision 5 gives (5 + 31) *
        // 31 = 1116 plus the action id.
        return (getRevision() + 31) * 31 + R.id.open_trade_history;
    }

    @Override
    public String toString() {
        // For revision 3, the text ends with "{revision=3}" after what create starts it with from
        // the label and the action id.
        StringBuilder builder = StringBuilders.create("OpenTradeHistory(actionId=", R.id.open_trade_history, "){revision=");
        builder.append(getRevision());
        builder.append("}");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so subclasses never compare equal.
        if (obj == null || OpenTradeHistoryDirections.class != obj.getClass()) {
            return false;
        }
        OpenTradeHistoryDirections other = (OpenTradeHistoryDirections) obj;
        // Both maps get the key in the constructor, so this check only matters if a public map was
        // changed afterwards.
        if (this.arguments.containsKey("revision") != other.arguments.containsKey("revision")) {
            return false;
        }
        // This compares unboxed ints, so equal revisions outside Integer's cached range still
        // match.
        return getRevision() == other.getRevision();
    }
}
