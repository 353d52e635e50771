/*
 * Declares the one query the balances screen needs: a stream of account lists for an account id.
 */
package app.core

import io.reactivex.Observable

/**
 * The account balances screen's data: the accounts with their balance in each currency, asked for
 * the given account.
 */
interface AuroraDataSource {
    fun getBalances(accountId: Int): Observable<List<AccountData>>
}
