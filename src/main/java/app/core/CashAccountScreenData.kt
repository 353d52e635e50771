package app.core

import com.fenvetro.dxmarket.client.transport.accounts.PlatformType
import com.fenvetro.dxmarket.client.transport.accounts.StakeType

data class CashAccountScreenData(
    private val id: Int,
    val isCurrent: Boolean,
    val code: String,
    val accountCurrencyCode: String,
    val displayCurrencyCode: String,
    val isDisplayCurrencyDefault: Boolean,
    private val platformType: PlatformType,
    val stakeType: StakeType,
    val accountMetric: List<AccountMetric>,
    val multiCurrencyMetrics: List<MultiCurrencyMetrics>
) : AccountSummary {
    /**
     * Activity follows the display-currency-default flag, not isCurrent.
     */
    override fun isActive(): Boolean = isDisplayCurrencyDefault

    override fun getCurrencyCode(): String = displayCurrencyCode

    override fun getOrders(): List<AccountMetric> = accountMetric

    override fun getId(): Int = id

    /**
     * Demo status is reported from isCurrent.
     */
    override fun isDemo(): Boolean = isCurrent

    override fun getPlatformType(): PlatformType = platformType

    /**
     * The account code serves as the name.
     */
    override fun getName(): String = code
}
