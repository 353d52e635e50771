package com.fenvetro.dxmarket.client.util

import app.core.AccountModel
import app.core.ApiRequests
import app.core.App
import app.core.DataHolderBase
import com.fenvetro.dxmarket.client.transport.accounts.CashType

class AccountModelDataHolder(app: App) : DataHolderBase(app) {

    // Reads the inherited host property, not the constructor parameter
    val accountModel =
        AccountModel { this.host.getAuthorizedScope().client.getFeed(ApiRequests.accounts) }

    /**
     * Looked up on every read from the currently selected session account.
     */
    val cashType: CashType
        get() = host.getAuthorizedScope().selectedAccountModel.getCashType()
}
