/*
 * Rx function that turns each cancel request's result into a cancel action. The text of a server
 * error comes from the owning use case's error string provider.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.functions.Function

/**
 * Maps the result of an order cancel request to a cancel action: a lost request is a no-connection
 * failure, a server error its readable message.
 */
class CancelResultMapper(
    private val owner: OrderCancelUseCase
) : Function<RequestResult<OrderCancelRequest, OrderCancelResponse>, CancelOrderState.CancelOrderAction> {

    /**
     * Idle maps to Idle, and a Lost request to a Failure with the no-connection string resource. A
     * Performed request counts as cancelled only when its error equals ErrorTO.EMPTY; any other
     * error is turned into text by the owner's provider.
     */
    override fun apply(result: RequestResult<OrderCancelRequest, OrderCancelResponse>): CancelOrderState.CancelOrderAction =
        when (result) {
            is RequestResult.Idle -> CancelOrderState.CancelOrderAction.Idle
            is RequestResult.Lost -> CancelOrderState.CancelOrderAction.Failure(ErrorMessage(com.taldalin.dx.R.string.no_connection))
            is RequestResult.Performed -> if (result.response.error == ErrorTO.EMPTY) CancelOrderState.CancelOrderAction.Cancelled
            else CancelOrderState.CancelOrderAction.Failure(ErrorMessage(owner.errorStringProvider.resolveMessage(result.response.error)))
        }
}
