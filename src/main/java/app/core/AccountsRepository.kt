package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import io.reactivex.internal.operators.observable.ObservableJust

class AccountsRepository(
    client: PipestoneClient
) : FeedCombiner(client), ListsSource {

    /**
     * Each read builds a new stream that sends one accounts request.
     */
    override val lists
        get() = combineFeeds(
            OutgoingMessages.AccountsRequestType,
            ObservableJust(AccountsRequestTO()),
        ).map(
            MODE_MAP_ACCOUNTS_RESPONSE
        )
}
