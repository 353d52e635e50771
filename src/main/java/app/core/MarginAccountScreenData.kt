package app.core

import com.fenvetro.dxmarket.client.transport.accounts.PlatformType
import com.fenvetro.dxmarket.client.transport.accounts.StakeType

/**
 * Screen model for one margin account; the AccountSummary overrides expose these fields under
 * other names.
 */
data class MarginAccountScreenData(
    override val id: Int,
    override val isCurrent: Boolean,
    val code: String,
    val accountCurrencyCode: String,
    val displayCurrencyCode: String,
    override val isDisplayCurrencyDefault: Boolean,
    override val platformType: PlatformType,
    val stakeType: StakeType,
    val accountMetric: List<AccountMetric>
) : AccountSummary {
    /**
     * The interface methods map onto fields whose names differ: name is the display currency and
     * currency code is the account code.
     */
    override val name: String get() = displayCurrencyCode
    override val currencyCode: String get() = code
    override val orders: List<AccountMetric> get() = accountMetric
}
