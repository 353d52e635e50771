/*
 * Default button callback that takes no action when it is invoked.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation

internal object CurrencySwitchButtonDefaultCallback : () -> Unit {
    override fun invoke() = Unit
}
