/*
 * A stream step, fixed to one id when built, that turns each account list into an optional
 * account; with duplicate ids the first wins.
 */
package app.core

import io.reactivex.functions.Function

/**
 * Picks the account with the id out of a list of accounts; none when it is not there.
 */
class AccountIdMapper(private val accountId: Int) : Function<List<AccountData>, RxOptional<AccountData>> {
    override fun apply(accounts: List<AccountData>): RxOptional<AccountData> =
        RxOptional(accounts.firstOrNull { it.id == accountId })
}
