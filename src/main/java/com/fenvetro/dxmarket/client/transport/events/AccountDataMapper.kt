/*
 * Function object that turns an AccountTO into AccountData. It throws on null or on input of any
 * other type.
 */
package com.fenvetro.dxmarket.client.transport.events

import com.fenvetro.dxmarket.client.transport.accounts.toData
import com.fenvetro.mobile.dxplatform.api.account.AccountTO

internal object AccountDataMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return (p1 as AccountTO).toData()
    }
}
