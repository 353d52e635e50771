/*
 * Pairs an account metric key with its amount and a flag for colored display.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.AccountMetricKey

data class AccountMetric(
    val key: AccountMetricKey,
    val value: Amount,
    val colored: Boolean,
)
