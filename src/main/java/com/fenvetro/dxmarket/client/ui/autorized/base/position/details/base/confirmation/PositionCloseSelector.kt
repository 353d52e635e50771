/*
 * Position-close selector dialog that passes its SelectableItemList unchanged to
 * DXBaseSelectorDialog.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import app.core.SelectableItemList
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.DXBaseSelectorDialog

class PositionCloseSelector(
    exchange: SelectableItemList) : DXBaseSelectorDialog(exchange)
