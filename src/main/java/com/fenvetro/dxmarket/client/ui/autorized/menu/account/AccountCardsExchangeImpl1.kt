/*
 * Ignores both the card index and the account code, so a card tap changes nothing.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.account

/**
 * The account cards' default action on a card: does nothing, for the tabs whose cards switch no
 * account.
 */
object AccountCardsExchangeImpl1 : (Int, String) -> kotlin.Unit {
    override fun invoke(index: Int, accountCode: String) {}
}
