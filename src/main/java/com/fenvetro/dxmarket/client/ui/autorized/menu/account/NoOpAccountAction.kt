/*
 * Account action callback that ignores its index and account code and does nothing.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.account

internal object NoOpAccountAction : (Int, String) -> Unit {
    override fun invoke(index: Int, accountCode: String) = Unit
}
