/*
 * Sealed, read-only view of one account: identity, currency, platform, name, two flags and its
 * order metrics.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.PlatformType

sealed interface AccountSummary {

    val id: Int
    val currencyCode: String
    val platformType: PlatformType
    val name: String
    val isCurrent: Boolean
    val isDisplayCurrencyDefault: Boolean
    val orders: List<AccountMetric>
}
