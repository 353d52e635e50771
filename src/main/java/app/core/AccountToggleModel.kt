package app.core

import kotlin.Unit
import app.core.rl0

/**
 * Maps account data to the balance shown; refresh only calls the click handler.
 */
class AccountToggleModel(
    accountData: rl0<AccountData>,
    private val onClick: () -> Unit
) : StatefulViewModel {

    private val state: rl0<AccountBalance> = accountData.y { accountBalance(it) }

    override fun getState(): rl0<AccountBalance> = state

    override fun refresh() {
        onClick.invoke()
    }
}
