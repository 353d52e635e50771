/*
 * Maps each emitted account to its AccountBalance through accountBalance. refresh() only fires the
 * click callback and reloads nothing.
 */
package app.core

import kotlin.Unit
import io.reactivex.Observable

class AccountToggleModel(
    accountData: Observable<AccountData>,
    private val onClick: () -> Unit
) : StatefulViewModel {

    private val state: Observable<AccountBalance> = accountData.map { accountBalance(it) }

    override fun getState(): Observable<AccountBalance> = state

    override fun refresh() {
        onClick.invoke()
    }
}
