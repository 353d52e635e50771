package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO

/**
 * What an order editor screen is opened with: the editor model, what it does, and optionally the
 * order type, the editor feed and extra options.
 */
data class OrderEditorParams(
    val model: OrderEditorPresenter,
    val action: OrderEditorActionEnum,
    val orderTypeTO: OrderEntryTypeTO? = null,
    val orderEditor: AssemblerBase<OrderEditorRequest, OrderEditorResponse>? = null,
    val accountData: OrderEditorOptions? = null
)
