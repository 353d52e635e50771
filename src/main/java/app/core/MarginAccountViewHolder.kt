/*
 * Fills a margin account card from an AccountSummary through the overridden bind steps, and passes
 * the header's current-account wave and dot views to BaseAccountViewHolder. Only equity and buying
 * power are written into the card.
 */
package app.core

import android.view.View
import androidx.core.view.isVisible
import com.fenvetro.dxmarket.client.transport.accounts.AccountMetricKey
import com.taldalin.dx.R
import com.taldalin.dx.databinding.AccountCardMarginBinding

/**
 * The card of a margin account: equity and available funds, and a tap that switches to the
 * account. A margin card opens no balances by currency.
 */
class MarginAccountViewHolder(
    val binding: AccountCardMarginBinding,
    val onAccountSelected: (Int, String) -> kotlin.Unit,
    isDeepTradingAccountsEnabled: Boolean
) : BaseAccountViewHolder(
    binding.root,
    binding.header.accountCurrentWave,
    binding.header.accountCurrentDot,
    isDeepTradingAccountsEnabled
) {

    override fun setStackVisible(isVisible: Boolean) {
        binding.stackCard1.isVisible = isVisible
        binding.stackCard2.isVisible = isVisible
        // The divider shows only when the stacked cards are hidden, so exactly one of the two
        // looks is in place.
        binding.singleCardDivider.isVisible = !isVisible
    }

    override fun bindCardBackground(h: AccountSummary) {
        applyCardBackground(binding.accountCardBg, h.platformType)
    }

    override fun bindBalances(h: AccountSummary) {
        val formatter = AccountMetricFormatter2(itemView.context)
        for (metric in h.orders) {
            // Other metric keys are skipped. If a key repeats, the text from its last entry stays.
            when (metric.key) {
                AccountMetricKey.EQUITY ->
                    binding.balanceOne.text = formatter.format(metric.value, metric.key, metric.colored)
                AccountMetricKey.BUYING_POWER ->
                    binding.balanceTwo.text = formatter.format(metric.value, metric.key, metric.colored)
                else -> {}
            }
        }
    }

    override fun bindHeader(h: AccountSummary) {
        binding.header.apply {
            code.text = h.currencyCode
            accountCurrency.text = h.name
            accountCurrency.setCurrencyBadge(h.isDisplayCurrencyDefault)
            accountCurrent.isVisible = h.isCurrent
            accountTypeBadge.setPlatformBadge(h.platformType)
            // The badge text is always the margin label, whatever the summary holds.
            cashMarginBadge.setText(R.string.account_details_margin)
        }
    }

    override fun bindClickListeners(h: AccountSummary) {
        // Only the first click target is wired, and the callback gets the account's id and
        // currency code.
        binding.firstClickTarget.setOnClickListener { onAccountSelected(h.id, h.currencyCode) }
    }
}
