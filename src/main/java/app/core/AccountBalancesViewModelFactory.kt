/*
 * A ViewModelProvider factory that wires the balances view model to the account lists through an
 * anonymous data source.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange.AccountBalancesViewModelImpl

/**
 * Builds the balances screen's view model, as the Hilt graph's provider did (ApplicationComponent,
 * not generated here): its repository reads the accounts, each with its balance in every currency,
 * from the authorized scope's accounts feed.
 */
class AccountBalancesViewModelFactory(
    private val accounts: AccountObservables
) : ViewModelProvider.Factory {

    /**
     * Any requested class gets the balances view model, so the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AccountBalancesViewModelImpl(object : AuroraDataSource {
            override fun getBalances(accountId: Int) = accounts.getLists()
        }) as T
}
