/*
 * Exposes the selected account as a stream of optional account data, an index and a cash type.
 * selectAccount is a Completable that switches to another account by index and password.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.accounts.CashType
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The account the user trades on: its data as it changes, its index among the accounts, and the
 * switch to another account.
 */
interface SelectedAccount {

    val states: Observable<RxOptional<AccountData>>

    val selectedIndex: Int

    fun selectAccount(index: Int, password: String): Completable

    fun getCashType(): CashType
}
