/*
 * Text-item picker built on the bottom-sheet dialog. Tapping an item records it as selected in the
 * supplied list and then closes the sheet, so the same list supplies the rows and receives the
 * choice.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.confirmation

import app.core.ItemAdapter
import app.core.SelectableItemList
import app.core.ViewTypeAdapter
import app.core.TextItemViewHolder

open class DXBaseSelectorDialog(
    private val exchange: SelectableItemList,
): BottomConfirmationSelectorDialog<TextItemViewHolder.TextItem, TextItemViewHolder>(exchange) {

    override fun createAdapter(): ItemAdapter<TextItemViewHolder.TextItem, TextItemViewHolder> {
        // The selection is recorded before dismiss.
        return ViewTypeAdapter({ item ->
            exchange.select(item)
            dismiss()
        }, 0)
    }
}
