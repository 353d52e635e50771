/*
 * A stream step for the balances screen that turns each loaded account list into an optional
 * account.
 */
package app.core

import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange.AccountBalancesViewModelImpl
import io.reactivex.functions.Function

/**
 * Picks the account the balances screen shows (the view model's account id) out of the loaded
 * accounts; empty when the list does not hold it.
 */
class AccountBalancesMapper(
    private val viewModel: AccountBalancesViewModelImpl
) : Function<List<AccountData>, RxOptional<AccountData>> {

    /**
     * viewModel.counter is read again for every list, so the match follows its current value; with
     * duplicate ids the first wins.
     */
    override fun apply(accounts: List<AccountData>): RxOptional<AccountData> =
        RxOptional(accounts.firstOrNull { it.id == viewModel.counter })
}
