/*
 * Callback told when the balances fragment has its balances ready.
 */
package app.core;

import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.AccountBalancesFragment;

public interface AccountBalancesCallback {
    void onBalancesReady(AccountBalancesFragment fragment);
}
