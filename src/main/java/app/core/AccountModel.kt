package app.core

import io.reactivex.Observable

/**
 * The selected account's data as it changes (empty until accounts are loaded).
 */
interface AccountModel {
    val account: Observable<RxOptional<AccountData>>
}
