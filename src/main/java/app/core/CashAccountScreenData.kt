/*
 * Holds one cash account card's data and adapts it to AccountSummary. currencyCode maps to code,
 * orders maps to accountMetric and name maps to the display currency.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.PlatformType
import com.fenvetro.dxmarket.client.transport.accounts.StakeType

data class CashAccountScreenData(
    override val id: Int,
    override val isCurrent: Boolean,
    val code: String,
    val accountCurrencyCode: String,
    val displayCurrencyCode: String,
    override val isDisplayCurrencyDefault: Boolean,
    override val platformType: PlatformType,
    val stakeType: StakeType,
    val accountMetric: List<AccountMetric>,
    val multiCurrencyMetrics: List<MultiCurrencyMetrics>
) : AccountSummary {
    override val currencyCode: String get() = code

    /**
     * The summary's orders are the account metric list itself, so both names refer to the same
     * list.
     */
    override val orders: List<AccountMetric> get() = accountMetric

    /**
     * The display currency serves as the name, as on the margin card.
     */
    override val name: String get() = displayCurrencyCode
}
