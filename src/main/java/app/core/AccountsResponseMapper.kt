package app.core

import com.fenvetro.dxmarket.client.transport.accounts.toData
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import io.reactivex.functions.Function

/**
 * Maps the accounts feed's response to the accounts' data, in the server's order.
 */
val MODE_MAP_ACCOUNTS_RESPONSE = Function<AccountsResponseTO, List<AccountData>> { response ->
    response.accounts.map { it.toData() }
}
