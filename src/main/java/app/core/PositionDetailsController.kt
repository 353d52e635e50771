/*
 * Contract for a details panel that can show a position, a net position, an order, an OCO order or
 * account balances, or hide itself. It reports which one is showing as a state stream.
 */
package app.core

import io.reactivex.Observable

interface PositionDetailsController {
    fun showPositionDetails(accountId: Int, code: String, instrumentSymbol: String)
    fun hideDetails()
    fun showNetPositionDetails(accountId: Int, code: String, instrumentSymbol: String)
    fun showOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String)
    fun showAccountBalances(accountId: Int)
    fun showOcoOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String)
    fun getState(): Observable<PositionDetailsState>

    /**
     * Five states mirror the arguments of the five show calls, while Empty and Closed carry no
     * data.
     */
    sealed class PositionDetailsState {
        object Empty : PositionDetailsState()
        object Closed : PositionDetailsState()
        data class PositionDetails(
            val accountId: Int,
            val code: String,
            val instrumentSymbol: String
        ) : PositionDetailsState()

        data class NetPositionDetails(
            val accountId: Int,
            val code: String,
            val instrumentSymbol: String
        ) : PositionDetailsState()

        // Order states are keyed by string order and group ids, unlike position states, which are
        // keyed by a numeric account id and a code.
        data class OrderDetails(
            val orderId: String,
            val orderGroupId: String,
            val instrumentSymbol: String
        ) : PositionDetailsState()

        data class OcoOrderDetails(
            val orderId: String,
            val orderGroupId: String,
            val instrumentSymbol: String
        ) : PositionDetailsState()

        data class AccountBalances(
            val accountId: Int
        ) : PositionDetailsState()
    }

}
