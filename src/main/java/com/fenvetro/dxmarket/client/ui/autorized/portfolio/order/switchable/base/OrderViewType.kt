/*
 * Lists the order kinds a row can show, with UNDEFINED alongside market, limit and stop.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

enum class OrderViewType {
    MARKET, LIMIT, STOP, UNDEFINED
}
