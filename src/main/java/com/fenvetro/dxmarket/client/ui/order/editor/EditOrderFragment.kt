/*
 * Reuses the base order editor fragment without changes, passing the editor state, account holder
 * and close callback straight through.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import app.core.OrderEditorState
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class EditOrderFragment(
        orderEditorDataHolder: OrderEditorState,
        accountModelDataHolder: AccountModelDataHolder,
        closeOrderEditor: () -> Unit
) : OrderEditorFragment(orderEditorDataHolder, accountModelDataHolder, closeOrderEditor)
