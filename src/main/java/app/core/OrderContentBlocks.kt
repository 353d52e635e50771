/*
 * An extension that fills the view's three value-and-caption pairs from a TitleContent and then
 * refreshes it.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView

/**
 * Shows an order's title block in the three blocks: size, price and type, each with its caption.
 */
fun DynamicContentBlocksView.setContent(content: TitleContent) {
    // The third pair is filled from plValue and plTitle, in the order the State constructor takes
    // them.
    setState(
        DynamicContentBlocksView.State(
            content.sizeValue,
            content.sizeTitle,
            content.priceValue,
            content.priceTitle,
            content.plValue,
            content.plTitle
        )
    )
    refresh()
}
