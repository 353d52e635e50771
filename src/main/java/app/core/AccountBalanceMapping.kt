/*
 * Maps an account to its card balance: one metric is picked by key from the account's metric list,
 * formatted, then wrapped with the currency code and platform type in the variant its cash type
 * selects.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.AccountMetricKey
import com.fenvetro.dxmarket.client.transport.accounts.CashType

/**
 * The balance the account card shows: a cash account's balance, any other account's equity, each
 * in the account's display currency; a metric the account lacks shows as a dash.
 */
fun accountBalance(account: AccountData): AccountBalance {
    // Only the first metric with a given key counts; any later duplicate is ignored.
    val metric = { key: AccountMetricKey ->
        PriceFormatter.formatOrDash(account.accountMetrics.firstOrNull { it.key == key }?.value ?: NotAvailableAmount)
    }
    return when (account.cashType) {
        CashType.CASH -> AccountBalance.Cash(account.displayCurrency.currencyCode, metric(AccountMetricKey.BALANCE), account.platformType)
        else -> AccountBalance.Margin(account.displayCurrency.currencyCode, metric(AccountMetricKey.EQUITY), account.platformType)
    }
}
