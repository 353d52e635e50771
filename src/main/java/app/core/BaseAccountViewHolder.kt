/*
 * Gives account card holders a single bind entry point. It calls the subclass's binders for
 * background, header, balances and click listeners in a fixed order, then sets the
 * default-currency marker. Every hook runs on every bind, so a recycled holder has each part
 * rebound.
 */
package app.core

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType
import com.taldalin.dx.R

/**
 * An account card: the holder binds the card's background, header, balances and clicks in that
 * order, shows the card stack when the list shows every trading account, and marks the account
 * whose display currency is the default one with the pulsing dot.
 */
abstract class BaseAccountViewHolder(
    view: View,
    private val currentWave: View,
    private val currentDot: View,
    private val isDeepTradingAccountsEnabled: Boolean
) : RecyclerView.ViewHolder(view) {

    abstract fun setStackVisible(isVisible: Boolean)

    abstract fun bindCardBackground(h: AccountSummary)

    abstract fun bindBalances(h: AccountSummary)

    abstract fun bindHeader(h: AccountSummary)

    abstract fun bindClickListeners(h: AccountSummary)

    fun bind(h: AccountSummary) {
        // Depends only on the constructor flag, so every card in the list shows or hides the stack
        // the same way.
        setStackVisible(isDeepTradingAccountsEnabled)
        bindCardBackground(h)
        bindHeader(h)
        bindBalances(h)
        bindClickListeners(h)
        // The wave and the dot are always shown or hidden together.
        currentWave.isVisible = h.isDisplayCurrencyDefault
        currentDot.isVisible = h.isDisplayCurrencyDefault
    }

    /**
     * A live account's card gets the live background; demo and unknown platforms the demo one.
     */
    fun applyCardBackground(background: View, platformType: PlatformType) {
        background.setBackgroundResource(
            if (platformType == PlatformType.LIVE) R.drawable.account_card_bg_live
            else R.drawable.account_card_bg_demo
        )
    }
}
