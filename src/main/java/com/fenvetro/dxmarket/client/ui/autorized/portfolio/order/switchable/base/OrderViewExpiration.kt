/*
 * Lists the expiration kinds an order row can carry, UNDEFINED among them.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

enum class OrderViewExpiration {

    UNDEFINED, DAY, GTC, IOC, FOK, GTD, SESSION, FAK, KEEP_REMAINDER, CONDITIONAL

}
