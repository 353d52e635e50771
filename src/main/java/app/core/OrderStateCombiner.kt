package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsExchangeImpl
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import io.reactivex.functions.Function3

/**
 * An OverlayLoading state with its overlay set is kept as is. Every other state, including an
 * OverlayLoading without the overlay, is rebuilt from the account and order.
 */
class OrderStateCombiner(private val exchange: SingleOrderDetailsExchangeImpl) :
    Function3<AccountTO, OrderTO, OrderContentStore.OrderContentState, OrderContentStore.OrderContentState> {

    override fun apply(
        account: AccountTO,
        order: OrderTO,
        state: OrderContentStore.OrderContentState
    ): OrderContentStore.OrderContentState =
        if (state is OrderContentStore.OrderContentState.OverlayLoading && state.isOverlaySet) state
        else exchange.createContent(account, order)
}
