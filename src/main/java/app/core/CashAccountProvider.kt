/*
 * Contract for a cash account source: a stream of balance updates, the current account and cash
 * type, and listener registration.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.CashType
import io.reactivex.Observable

interface CashAccountProvider {
    val balanceUpdates: Observable<NetPosition>
    fun getAccount(): PortfolioState
    val cashType: CashType
    fun addListener(listener: PositionListItemState)
    fun removeListener(listener: PositionListItemState)
}
