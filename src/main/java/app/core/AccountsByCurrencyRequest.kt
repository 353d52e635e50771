package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.Observable

internal class AccountsByCurrencyRequest(client: PipestoneClient) : FeedCombiner(client),
    ReevaluationApi {
    override fun reevaluate(selectedCurrency: Observable<String>): Observable<ReevaluationState> =
        ObservableMap(
            combineFeeds(
                AccountsRequestType.INSTANCE,
                ObservableMap(selectedCurrency) {
                    accountGroupByCurrency(it)
                }
                    .startWith(AccountsRequestTO())
            ),
            ::getReevaluationState
        )
}
