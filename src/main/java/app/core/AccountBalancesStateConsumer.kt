package app.core

import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.AccountBalancesFragment
import com.fenvetro.dxmarket.client.transport.accounts.CashType
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType
import com.taldalin.dx.R
import io.reactivex.functions.Consumer

/**
 * Shows the account balances state on its screen: the indication while loading, the header,
 * toolbar and balance rows once loaded, the error notice on failure.
 */
class AccountBalancesStateConsumer(
    private val fragment: AccountBalancesFragment
) : Consumer<AccountBalancesState> {

    override fun accept(state: AccountBalancesState) {
        when (state) {
            AccountBalancesState.Loading -> {
                fragment.setIndicationVisible(true)
                fragment.setHeaderVisible(false)
                fragment.setErrorVisible(false)
            }
            is AccountBalancesState.Loaded -> {
                fragment.setIndicationVisible(false)
                fragment.setHeaderVisible(true)
                fragment.setErrorVisible(false)

                val toolbar = fragment.toolbarDelegate
                val context = toolbar.accountCodeView.context
                toolbar.accountCodeView.text = state.accountCode
                toolbar.platformTypeView.text = context.getString(
                    if (state.platformType == PlatformType.LIVE) R.string.account_details_live
                    else R.string.account_details_demo
                )
                toolbar.cashTypeView.text = context.getString(
                    if (state.cashType == CashType.CASH) R.string.account_details_cash
                    else R.string.account_details_margin
                )

                fragment.binding.headerCounter.text = state.items.size.toString()
                fragment.binding.metricsBg.background = fragment.getFragmentDrawable(
                    if (state.platformType == PlatformType.LIVE) R.drawable.account_card_bg_live
                    else R.drawable.account_card_bg_demo
                )

                // The rows follow the header and count, so both come from the same state.
                fragment.adapter.submitItems(state.items)
            }
            is AccountBalancesState.Error -> {
                // The list keeps whatever it last showed.
                fragment.setIndicationVisible(false)
                fragment.setHeaderVisible(false)
                fragment.setErrorVisible(true)
            }
            AccountBalancesState.Initial -> Unit
        }
    }
}
