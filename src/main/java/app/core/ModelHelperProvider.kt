/*
 * Factory for the order editor presenters of the three editing cases; callers pick the method by
 * what is being edited and get a ready presenter.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/**
 * Builds order editor models for a new order, an existing order and an open position.
 */
interface ModelHelperProvider {
    /**
     * The symbol may be null; the account key and context may not.
     */
    fun newModelForNewOrder(symbol: String?, accountKey: AccountKeyTO, context: OrderEditorContextTO): OrderEditorPresenter

    fun newModelForOrderEdit(order: OrderTO?): OrderEditorPresenter

    fun newModelForModifyPosition(position: PositionTO?): OrderEditorPresenter
}
