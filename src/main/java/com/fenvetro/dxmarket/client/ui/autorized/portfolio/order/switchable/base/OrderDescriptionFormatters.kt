/*
 * Builds the description line of an order list row as a TextViewState from an
 * OrderListItemContent. Each constant fills a fresh builder and calls build once. The two
 * constants differ only in whether the order's side leads the text.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base

import app.core.OrderDescriptionFormat
import app.core.OrderListItemContent
import app.core.TextViewState
import app.core.applyDetails
import app.core.applySide
import com.taldalin.dx.R

enum class OrderDescriptionFormatters : OrderDescriptionFormat {

    /**
     * Adds the side first, then the space_symbol resource, then quantity, type and expiration, so
     * the text comes out in that order with the side separated from the details.
     */
    FULL {
        override fun create(content: OrderListItemContent): TextViewState {
            return content.run {
                TextViewState.Builder().apply {
                    applySide(orderViewSide)
                    addResource(R.string.space_symbol, -1)
                    applyDetails(
                            formattedQty = formattedQty,
                            type = type,
                            expiration = expiration
                    )
                }.build()
            }
        }
    },
    /**
     * Gives the same details as FULL, with no side and no separating resource in front.
     */
    SHORT {
        override fun create(content: OrderListItemContent): TextViewState {
            return content.run {
                TextViewState.Builder().apply {
                    applyDetails(
                            formattedQty = formattedQty,
                            type = type,
                            expiration = expiration
                    )
                }.build()
            }
        }
    }
}
