/*
 * Builds the account card list by pairing the latest revaluation result's account list with the
 * latest selected account, and rebuilds it whenever either one emits. Nothing is emitted until
 * both streams have produced a value. changes() reuses that card list to pick out the selected
 * card. The two action methods pass their arguments straight to the constructor callbacks and do
 * not touch the streams.
 */
package app.core

import kotlin.Unit
import com.fenvetro.dxmarket.client.transport.accounts.CashType
import io.reactivex.Observable

/**
 * The account cards: every account of the revaluation state, the selected one marked, cash
 * accounts with their per-currency metrics and the others as margin accounts (StateMapper's kind
 * 8). A card's action and a tap on a card go to the two callbacks.
 */
class AccountCashBalanceModel(
    private val selectedAccount: Observable<AccountData>,
    private val revaluationModel: ReevaluationHolder,
    private val onAccountCallback: (Int, String) -> Unit,
    private val onCashBalanceCallback: (Int) -> Unit
) : AccountCardsExchange {

    override fun accountCards(): Observable<List<AccountSummary>> =
        Observable.combineLatest(
            revaluationModel.results.map { it.accountData },
            selectedAccount
        ) { accounts, current -> accounts.map { toCard(it, it.id == current.id) } }

    /**
     * Each subscription builds its own accountCards pipeline. Each list yields at most its first
     * current card. A list with no match emits nothing, and if two accounts share the selected id
     * only the first card is emitted.
     */
    override fun changes(): Observable<AccountSummary> =
        accountCards().flatMap { cards -> Observable.fromIterable(cards.filter(::isCurrent).take(1)) }

    override fun onAccountAction(index: Int, accountCode: String) {
        onAccountCallback.invoke(index, accountCode)
    }

    override fun onAccountClick(index: Int) {
        onCashBalanceCallback.invoke(index)
    }

    /**
     * The sixth argument is true when the account and display currencies are equal. Only cash
     * cards receive the multi-currency metrics.
     */
    private fun toCard(account: AccountData, current: Boolean): AccountSummary =
        if (account.cashType == CashType.CASH) {
            CashAccountScreenData(
                account.id, current, account.code, account.accountCurrency.currencyCode,
                account.displayCurrency.currencyCode, account.accountCurrency == account.displayCurrency,
                account.platformType, account.stakeType, account.accountMetrics, account.multiCurrencyMetrics
            )
        } else {
            MarginAccountScreenData(
                account.id, current, account.code, account.accountCurrency.currencyCode,
                account.displayCurrency.currencyCode, account.accountCurrency == account.displayCurrency,
                account.platformType, account.stakeType, account.accountMetrics
            )
        }

    /**
     * This when has no else branch, so each AccountSummary subtype must be listed here or the code
     * stops compiling.
     */
    private fun isCurrent(card: AccountSummary): Boolean = when (card) {
        is CashAccountScreenData -> card.isCurrent
        is MarginAccountScreenData -> card.isCurrent
    }
}
