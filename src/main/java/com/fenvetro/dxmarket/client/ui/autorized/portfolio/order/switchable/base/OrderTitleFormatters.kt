/*
 * Builds the title of an order list row as a TextViewState, either from the instrument symbol or
 * from the order's side alone.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

import app.core.OrderListItemContent
import app.core.RequestFactory
import app.core.SideText
import app.core.TextViewState
import app.core.applySide
import app.core.pnlCaption
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

enum class OrderTitleFormatters : RequestFactory {

    COMMON {
        override fun create(content: OrderListItemContent): TextViewState {
            // Wraps the symbol with ViewSide.Neutral, so this title carries no buy or sell side.
            return SideText(content.symbol, ViewSide.Neutral).pnlCaption()
        }
    },
    AGGREGATED {
        // Ignores the symbol, and the builder gets only the order's side.
        override fun create(content: OrderListItemContent): TextViewState {
            return TextViewState.Builder().apply {
                applySide(content.orderViewSide)
            }.build()
        }
    }
}
