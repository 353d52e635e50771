/*
 * Turns a stream of selected currency codes into a stream of reevaluation states. Each currency
 * becomes an accounts request. A default-constructed request is emitted first, so combineFeeds has
 * a request before any currency arrives. The combined feed, keyed by the accounts request type,
 * delivers responses, and each response is mapped into a state.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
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

    /**
     * Mapper variant 0 builds the request and variant 1 below builds the state. Each result is
     * cast, so a mapper returning another type throws ClassCastException.
     */
    private fun accountGroupByCurrency(currency: String) =
        AccountsMapper(this, 0).apply(currency) as AccountsRequestTO

    private fun getReevaluationState(response: AccountsResponseTO) =
        AccountsMapper(this, 1).apply(response) as ReevaluationState
}
