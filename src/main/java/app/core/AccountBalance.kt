/*
 * Models an account's balance as either a cash variant holding the balance or a margin variant
 * holding equity, both tagged with display currency and platform.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.PlatformType

sealed class AccountBalance {
    data class Cash(
        val accountDisplayCurrencyCode: CharSequence,
        val accountBalance: CharSequence,
        val platformType: PlatformType
    ) : AccountBalance()

    data class Margin(
        val accountDisplayCurrencyCode: CharSequence,
        val accountEquity: CharSequence,
        val platformType: PlatformType
    ) : AccountBalance()
}
