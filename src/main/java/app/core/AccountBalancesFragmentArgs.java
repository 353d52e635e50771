/*
 * Navigation argument holder for the account balances screen that keeps a single int, accountId,
 * in a map. fromBundle reads it from a Bundle and rejects a Bundle without it. The getter, equals,
 * hashCode and toString all read the value back through getAccountId.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AccountBalancesFragmentArgs implements NavArgs {
    public final HashMap arguments;

    public AccountBalancesFragmentArgs() {
        this.arguments = new HashMap();
    }

    @NonNull
    public static AccountBalancesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AccountBalancesFragmentArgs fragmentArgs = new AccountBalancesFragmentArgs();
        // Setting this class's loader lets the Bundle unmarshal its contents with the app's
        // classes before the key is checked.
        bundle.setClassLoader(AccountBalancesFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("accountId")) {
            throw new IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue");
        }
        fragmentArgs.arguments.put("accountId", Integer.valueOf(bundle.getInt("accountId")));
        return fragmentArgs;
    }

    public int getAccountId() {
        // Unboxing needs an accountId entry, which fromBundle guarantees; on a map built by the
        // no-argument constructor this throws NullPointerException.
        return ((Integer) this.arguments.get("accountId")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AccountBalancesFragmentArgs.class != obj.getClass()) {
            return false;
        }
        AccountBalancesFragmentArgs fragmentArgs = (AccountBalancesFragmentArgs) obj;
        if (this.arguments.containsKey("accountId") == fragmentArgs.arguments.containsKey("accountId") && getAccountId() == fragmentArgs.getAccountId()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, accountId 5 hashes to 31 + 5 = 36.
        return 31 + getAccountId();
    }

    @Override
    public String toString() {
        return "AccountBalancesFragmentArgs{accountId=" + getAccountId() + "}";
    }
}
