package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO

internal class AccountsByCurrencyRequest(client: PipestoneClient) : FeedCombiner(client),
    ReevaluationApi {
    override fun reevaluate(selectedCurrency: EventStream<String>): EventStream<ReevaluationState> =
        MappedEventStream(
            combineFeeds(
                AccountsRequestType,
                MappedEventStream(selectedCurrency) {
                    accountGroupByCurrency(it)
                }
                    .startWith(AccountsRequestTO())
            ),
            ::getReevaluationState
        )
}
