/*
 * The contract between the account cards' views and their logic: streams go out for rendering, and
 * taps come back in as calls.
 */
package app.core

import io.reactivex.Observable

/**
 * The account cards of the menu and of the account details: the user's accounts, the selected
 * one, and what a tap on a card asks for.
 */
interface AccountCardsExchange {

    /**
     * Each emission is the full card list, not a change to the previous one.
     */
    fun accountCards(): Observable<List<AccountSummary>>

    /** The card of the selected account, each time it changes. */
    fun changes(): Observable<AccountSummary>

    /** The card's action: switch to the account with this id and code. */
    fun onAccountAction(index: Int, accountCode: String)

    /** A tap on the card of the account with this id. */
    fun onAccountClick(index: Int)
}
