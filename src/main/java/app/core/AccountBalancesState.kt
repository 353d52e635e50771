/*
 * A closed set of states, so a when over them needs no else branch.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.CashType
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType

/**
 * What the account balances screen shows: nothing yet, the indication, the account's balance in
 * each of its currencies, or the load error.
 */
sealed class AccountBalancesState {
    object Initial : AccountBalancesState()

    object Loading : AccountBalancesState()

    /**
     * Equality covers all four fields; items is compared element by element, as Kotlin lists
     * compare.
     */
    data class Loaded(
        @JvmField val platformType: PlatformType,
        @JvmField val cashType: CashType,
        @JvmField val accountCode: String,
        @JvmField val items: List<MultiCurrencyMetrics>
    ) : AccountBalancesState()

    data class Error(@JvmField val error: Throwable) : AccountBalancesState()
}
