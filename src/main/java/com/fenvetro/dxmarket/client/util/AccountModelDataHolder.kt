package com.fenvetro.dxmarket.client.util

import app.core.AccountModel
import app.core.ApiRequests
import app.core.App
import app.core.DataHolderBase
import com.fenvetro.dxmarket.client.transport.accounts.CashType
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum

class AccountModelDataHolder(app: App) : DataHolderBase(app) {

    // Reads the inherited app property, not the constructor parameter
    val accountModel =
        AccountModel { this.app.client.getFeed(ApiRequests.accounts) }

    /**
     * Looked up on every read from the currently selected session account; an unrecognized cash
     * type maps to UNKNOWN rather than failing.
     */
    val cashType: CashType
        get() = accountModel.findAccountById(app.session.accounts().selected().id()).cashType.let {
            when (it) {
                AccountCashTypeEnum.CASH -> CashType.CASH
                AccountCashTypeEnum.MARGIN -> CashType.MARGIN
                else -> CashType.UNKNOWN
            }
        }
}
