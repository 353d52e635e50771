/*
 * Binds one row per currency from MultiCurrencyMetrics, imported here as AccountBalanceItem, into
 * a recycler list. The base adapter inflates each row through the binding's inflate reference. It
 * uses areItemsSame to match rows across updates and bindItem to fill the currency and three
 * labelled metrics.
 */
package com.fenvetro.aurora.mobile.apollo.ui.accountbalances

import androidx.annotation.StringRes
import app.core.MultiCurrencyMetrics as AccountBalanceItem
import com.taldalin.dx.databinding.AccountBalancesCurrencyItemBinding
import app.core.PriceFormatter
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.misc.recycler.SimpleRecyclerAdapter

class AccountBalancesAdapter :
    SimpleRecyclerAdapter<AccountBalanceItem, AccountBalancesCurrencyItemBinding>(AccountBalancesCurrencyItemBinding::inflate) {

    /**
     * Rows are matched by currency alone, so a new USD item that replaces an old USD item counts
     * as the same row even when its amounts differ.
     */
    override fun areItemsSame(oldItem: AccountBalanceItem, newItem: AccountBalanceItem) = oldItem.currency == newItem.currency

    /**
     * Every bind rewrites all seven texts, so a recycled row never keeps values or titles from the
     * item it showed before.
     */
    override fun bindItem(item: AccountBalanceItem, binding: AccountBalancesCurrencyItemBinding) {
        binding.currency.text = item.currency

        binding.balanceMetrics.value.text = PriceFormatter.formatOrDash(item.balance)
        binding.balanceMetrics.metricTitle.text = binding.getString(R.string.account_balance_metric_balance_title)

        binding.allocatedFundsMetrics.value.text = PriceFormatter.formatOrDash(item.allocatedFunds)
        binding.allocatedFundsMetrics.metricTitle.text = binding.getString(R.string.account_balance_metric_allocated_funds_title)

        binding.availableFundsMetrics.value.text = PriceFormatter.formatOrDash(item.availableFunds)
        binding.availableFundsMetrics.metricTitle.text = binding.getString(R.string.account_balance_metric_available_funds_title)
    }

    /**
     * Resolves strings through the row's own context, so titles follow that view's current
     * resources.
     */
    private fun AccountBalancesCurrencyItemBinding.getString(@StringRes id: Int) = root.context.getString(id)
}
