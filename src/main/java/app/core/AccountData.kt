/*
 * Holds one account's id, code, cash, platform and stake types, its account and display
 * currencies, and its per-account and multi-currency metrics as an immutable value, with a shared
 * default instance.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.CashType
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType
import com.fenvetro.dxmarket.client.transport.accounts.StakeType

data class AccountData(
    val id: Int,
    val code: String,
    val cashType: CashType,
    val accountCurrency: CurrencyData,
    val displayCurrency: CurrencyData,
    val platformType: PlatformType,
    val stakeType: StakeType,
    val accountMetrics: List<AccountMetric>,
    val multiCurrencyMetrics: List<MultiCurrencyMetrics>
) {
    companion object {
        /**
         * Default instance with id 0, every enum UNKNOWN, both currencies CurrencyData.EMPTY and
         * no metrics; equality against it compares every field.
         */
        val EMPTY = AccountData(
            id = 0,
            code = "",
            cashType = CashType.UNKNOWN,
            accountCurrency = CurrencyData.EMPTY,
            displayCurrency = CurrencyData.EMPTY,
            platformType = PlatformType.UNKNOWN,
            stakeType = StakeType.UNKNOWN,
            accountMetrics = emptyList(),
            multiCurrencyMetrics = emptyList()
        )
    }
}
