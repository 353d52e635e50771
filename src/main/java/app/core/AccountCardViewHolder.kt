/*
 * Binds one account summary into a card layout by filling the header, two balance fields, the card
 * background, the stack views and two click targets. The root view, the header's wave and dot
 * views and the flag go to BaseAccountViewHolder, which declares the overridden bind hooks. Each
 * hook reads only the summary it is given.
 */
package app.core

import kotlin.Unit
import android.view.View
import androidx.core.view.isVisible
import com.taldalin.dx.R
import com.taldalin.dx.databinding.AccountCardBinding

class AccountCardViewHolder(
    val binding: AccountCardBinding,
    val onAccountSelected: (Int, String) -> Unit,
    val onClickBalanceDetails: (Int) -> Unit,
    isDeepTradingAccountsEnabled: Boolean
) : BaseAccountViewHolder(
    binding.root,
    binding.header.accountCurrentWave,
    binding.header.accountCurrentDot,
    isDeepTradingAccountsEnabled
) {

    /**
     * The stacked and single looks exclude each other: both stack cards show only when the divider
     * is gone, and the reverse.
     */
    override fun setStackVisible(isVisible: Boolean) {
        binding.stackCard1.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.stackCard2.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.singleCardDivider.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    override fun bindCardBackground(h: AccountSummary) {
        applyCardBackground(binding.accountCardBg, h.platformType)
    }

    override fun bindBalances(h: AccountSummary) {
        val cashSummary = h as CashAccountScreenData
        val formatter = AccountMetricFormatter2(itemView.context)

        // Only entries whose key ordinal is 2 or 7 are shown, in balanceOne and balanceTwo. Other
        // entries are skipped. If two entries share an ordinal, the later one in iteration order
        // overwrites the text.
        for (orderId in h.orders) {
            when (orderId.key.ordinal) {
                2 -> binding.balanceOne.text = formatter.format(
                    orderId.value,
                    orderId.key,
                    orderId.colored
                )

                7 -> binding.balanceTwo.text = formatter.format(
                    orderId.value,
                    orderId.key,
                    orderId.colored
                )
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
            // This badge is always set to the cash label, whatever the summary holds.
            cashMarginBadge.setText(R.string.account_details_cash)
        }
    }

    /**
     * The lambdas capture this summary, so a later bind replaces both listeners with ones carrying
     * the new id and currency.
     */
    override fun bindClickListeners(h: AccountSummary) {
        binding.firstClickTarget.setOnClickListener { onAccountSelected(h.id, h.currencyCode) }
        binding.secondClickTarget.setOnClickListener { onClickBalanceDetails(h.id) }
    }

}
