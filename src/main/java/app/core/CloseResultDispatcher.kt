/*
 * Works as an RxJava Function: each account received starts a fresh close request through the
 * client's performer for ClosePositionActionProvider, and MappedResultDispatcher turns each reply
 * into a close action.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.observeValue
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableMap

/**
 * Sends the close request of one position for the account it gets, and maps the replies to close
 * actions.
 */
class CloseResultDispatcher(
    private val owner: AccountStatusChecker,
    private val symbol: String?,
    private val positionCode: String?
) : Function<AccountData, Observable<PositionsModel.ClosePositionAction>> {

    override fun apply(account: AccountData): Observable<PositionsModel.ClosePositionAction> {
        // A null symbol or position code goes out as an empty string; the account key comes from
        // the account's id and code.
        val request = ClosePositionRequestTO(AccountKeyTO(account.id, account.code), symbol.orEmpty(), positionCode.orEmpty(), "")
        val stream = owner.client.getPerformer(ClosePositionActionProvider.INSTANCE).observeValue(request)
        // ObservableMap wraps the reply stream as map would; the unchecked cast lets the mapper
        // take whatever observeValue emits.
        @Suppress("UNCHECKED_CAST")
        return ObservableMap(stream, MappedResultDispatcher(owner, 1) as Function<Any, PositionsModel.ClosePositionAction>)
    }
}
