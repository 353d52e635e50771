package com.fenvetro.dxmarket.client.ui.order.editor

import app.core.OrderEditorState
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

/**
 * Fragment for modifying a position
 */
class ModifyPositionFragment(
        orderEditorDataHolder: OrderEditorState,
        accountModelDataHolder: AccountModelDataHolder,
        closeOrderEditor: () -> Unit
) : OrderEditorFragment(orderEditorDataHolder, accountModelDataHolder, closeOrderEditor)
