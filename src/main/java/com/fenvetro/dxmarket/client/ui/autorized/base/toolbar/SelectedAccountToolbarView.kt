/*
 * Shows the selected account in the toolbar: it inflates its own layout into itself, binds four
 * text views while it is being built, and `updateState` rewrites them from a Cash or Margin
 * account state. The label is a string formatted with the currency code. The value is the balance
 * for cash accounts and the equity for margin accounts. The platform badge is set the same way in
 * both cases.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AccountBalance as AccountState
import app.core.setPlatformBadge
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.ToolbarSelectedAccountBinding

class SelectedAccountToolbarView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet, 0) {
    // The layout has to be inflated before the binding is first accessed below
    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_selected_account, this, true)
    }

    private val binding by lazy { ToolbarSelectedAccountBinding.bind(this) }

    /**
     * Property initializers and init blocks run in declaration order, so these reads resolve the
     * lazy binding during construction, right after inflation, and the same view references are
     * kept for this view's whole life.
     */
    private val toolbarLabel: TextView = binding.toolbarLabelText
    private val accountValueView: TextView = binding.accountValue
    private val accountTypeBadgeView: TextView = binding.accountTypeBadge
    private val cashMarginBadgeView: TextView = binding.accountCashMarginBadge

    /**
     * Each branch sets all four views, so switching between Cash and Margin leaves no text from
     * the previous state.
     */
    fun updateState(state: AccountState) {
        when(state) {
            is AccountState.Cash -> {
                toolbarLabel.text = resources.getString(
                    R.string.account_details_toolbar_balance,
                    state.accountDisplayCurrencyCode)

                accountValueView.text = state.accountBalance

                cashMarginBadgeView.text = resources.getString(R.string.account_details_cash)

                accountTypeBadgeView.setPlatformBadge(state.platformType)

            }
            is AccountState.Margin -> {
                toolbarLabel.text = resources.getString(
                    R.string.account_details_toolbar_equity,
                    state.accountDisplayCurrencyCode)

                accountValueView.text = state.accountEquity

                cashMarginBadgeView.text = resources.getString(R.string.account_details_margin)

                accountTypeBadgeView.setPlatformBadge(state.platformType)

            }
        }
    }
}
