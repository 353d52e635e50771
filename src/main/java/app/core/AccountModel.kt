package app.core

import com.fenvetro.dxmarket.client.extensions.asDataObservableLazy
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import io.reactivex.Observable

/**
 * The client's accounts feed, read on demand: the accounts of each response, and the account of
 * an id in the last response. The feed is looked up on each read, so a model made before login
 * follows the session's feed.
 */
class AccountModel(private val feed: () -> Feed<AccountsRequestTO, AccountsResponseTO>) {

    /** The accounts of every response the feed publishes. */
    val accounts: Observable<List<AccountTO>> = feed.asDataObservableLazy().map { it.accounts.toList() }

    /** The same accounts, as a stream of the model (QuoteDetailsMapper's kind 0 reads it so). */
    fun stream(): Observable<List<AccountTO>> = accounts

    /** The accounts of the last response, empty while there is none. */
    val currentAccounts: List<AccountTO>
        get() = feed().currentValue()?.accounts?.toList() ?: emptyList()

    /** The account of that id in the last response, or [AccountTO.DEFAULT] while none has it. */
    fun findAccountById(id: Int): AccountTO =
        feed().currentValue()?.accounts?.firstOrNull { it.key.accountId == id } ?: AccountTO.DEFAULT
}
