/*
 * Navigation directions for the open-account-balances action, carrying one integer accountId
 * argument. The value is kept in a map under "accountId" and copied into a Bundle by getArguments.
 * equals, hashCode and toString all read it back through getAccountId.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.taldalin.dx.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class OpenAccountBalancesDirections implements NavDirections {

    /**
     * Always holds accountId after construction, because the only constructor puts it there.
     */
    public final HashMap arguments;

    public OpenAccountBalancesDirections(int i, DefaultConstructorMarker tag) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("accountId", Integer.valueOf(i));
    }

    public int getAccountId() {
        // Unboxes the stored Integer; the constructor guarantees the key is present.
        return (Integer) this.arguments.get("accountId");
    }

    @Override
    public int getActionId() {
        return R.id.open_account_balances;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("accountId")) {
            bundle.putInt("accountId", ((Integer) this.arguments.get("accountId")).intValue());
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes, which matches equals. Example: accountId 5 gives (5 + 31) *
        // 31 = 1116, plus the constant, 2131232526.
        return (getAccountId() + 31) * 31 + 2131231410;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("OpenAccountBalances(actionId=", R.id.open_account_balances, "){accountId=");
        builder.append(getAccountId());
        builder.append("}");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || OpenAccountBalancesDirections.class != obj.getClass()) {
            return false;
        }
        OpenAccountBalancesDirections openAccountBalancesDirections = (OpenAccountBalancesDirections) obj;
        // Both objects must agree on whether accountId is present before their values are
        // compared.
        if (this.arguments.containsKey("accountId") != openAccountBalancesDirections.arguments.containsKey("accountId")) {
            return false;
        }
        return getAccountId() == openAccountBalancesDirections.getAccountId();
    }
}
