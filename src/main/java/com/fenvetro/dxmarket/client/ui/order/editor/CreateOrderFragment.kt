package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import app.core.CreateOrderArgs
import app.core.OrderEditorState
import app.core.TradeHelper
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class CreateOrderFragment(
        private val orderEditorDataHolder: OrderEditorState,
        accountModelDataHolder: AccountModelDataHolder,
        private val tradeHelper: TradeHelper,
        closeOrderEditor: () -> Unit
) : OrderEditorFragment(orderEditorDataHolder, accountModelDataHolder, closeOrderEditor) {
    private val navArgs by navArgs<CreateOrderArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Prefill only when no editor model is set yet, so values already in the shared editor
        // state (for example after recreation) are not overwritten.
        if (orderEditorDataHolder.presenter == null) {
            orderEditorDataHolder.applyParams(tradeHelper.closeAll(navArgs.symbol, navArgs.isBuy))
        }
        // The state is filled before super.onCreate so the editor built during creation sees the
        // prefilled values.
        super.onCreate(savedInstanceState)

    }
}
