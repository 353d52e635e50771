/*
 * Supplies account lists by feeding a single default AccountsRequestTO into combineFeeds for the
 * accounts request type, then mapping the combined result with MODE_MAP_ACCOUNTS_RESPONSE.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableJust

class AccountsRepository(
    client: PipestoneClient
) : FeedCombiner(client), ListsSource {

    override fun getLists(): Observable<List<AccountData>> = combineFeeds(
            AccountsRequestType.INSTANCE,
            ObservableJust(AccountsRequestTO()),
        ).map(
            MODE_MAP_ACCOUNTS_RESPONSE
        )
}
