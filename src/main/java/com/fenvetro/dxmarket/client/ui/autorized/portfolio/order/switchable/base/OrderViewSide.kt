/*
 * Lists the two sides an order row can show: buy or sell.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

enum class OrderViewSide {
    Buy, Sell
}
