/*
 * Turns values from an RxJava stream into position-closing outcomes, and the kind field chooses
 * the mapping. Kind 0 takes account data and builds a close-all request keyed by the account's id
 * and code. It sends that request through the owner's client performer and maps each emitted
 * result with a new kind-2 instance of this same class. Kinds 1 and 2 reduce a request result to a
 * close action: idle becomes Closed, lost becomes a no-connection Failure, and a performed
 * response goes to the owner's error mapper. Kind 1 reads a single-position response, and any
 * other kind reads a close-all response.
 */
package app.core;

import com.fenvetro.dxmarket.client.extensions.FeedExtKt;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionResponseTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * Maps account data to a close-all request (kind 0) and request results to close actions (kinds 1 and 2).
 */
public final class MappedResultDispatcher implements Function
{
    /**
     * Selects the branch in apply. Only 0 and 1 have their own cases; every other value, including
     * the 2 that the kind-0 branch creates, falls to the default case.
     */
    public final int kind;
    /**
     * Supplies the client performer and the error mapping for every branch. It is checked for null
     * on each apply call, not at construction.
     */
    public final AccountStatusChecker owner;
    
    public MappedResultDispatcher(final AccountStatusChecker owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object apply(final Object o) {
        final int kind = this.kind;
        // Stays null only on paths that return directly; the Idle and Lost branches assign it
        // before the shared return.
        PositionsModel.ClosePositionAction action = null;
        switch (kind) {
            default: {
                final AccountStatusChecker checker = this.owner;
                final RequestResult requestResult = (RequestResult)o;
                Intrinsics.checkNotNullParameter(checker, "this$0");
                Intrinsics.checkNotNullParameter(requestResult, "it");
                if (requestResult instanceof RequestResult.Idle) {
                    action = (PositionsModel.ClosePositionAction)PositionsModel.ClosePositionAction.Closed.INSTANCE;
                }
                else {
                    if (requestResult instanceof RequestResult.Lost) {
                        action = (PositionsModel.ClosePositionAction)new PositionsModel.ClosePositionAction.Failure(new ErrorMessage(com.taldalin.dx.R.string.no_connection));
                        return action;
                    }
                    if (requestResult instanceof RequestResult.Performed) {
                        // The cast assumes a close-all response payload, which holds for instances
                        // made by the kind-0 branch. A null errorTO makes the following check
                        // throw.
                        final ErrorTO errorTO = ((CloseAllPositionResponseTO)((RequestResult.Performed)requestResult).getResponse()).errorTO;
                        Intrinsics.checkNotNullExpressionValue((Object)errorTO, "it.response.errorTO");
                        // The owner turns the error object into the resulting action, so whether a
                        // performed request counts as closed or failed is decided there, not here.
                        return checker.mapError(errorTO);
                    }
                    // A result that is none of the three known subtypes throws, which the stream
                    // then delivers as an error.
                    throw new NoWhenBranchMatchedException();
                }
                return action;
            }
            case 1: {
                final AccountStatusChecker checker = this.owner;
                final RequestResult requestResult2 = (RequestResult)o;
                Intrinsics.checkNotNullParameter(checker, "this$0");
                Intrinsics.checkNotNullParameter(requestResult2, "it");
                if (requestResult2 instanceof RequestResult.Idle) {
                    action = (PositionsModel.ClosePositionAction)PositionsModel.ClosePositionAction.Closed.INSTANCE;
                }
                else if (requestResult2 instanceof RequestResult.Lost) {
                    action = (PositionsModel.ClosePositionAction)new PositionsModel.ClosePositionAction.Failure(new ErrorMessage(com.taldalin.dx.R.string.no_connection));
                }
                else {
                    if (requestResult2 instanceof RequestResult.Performed) {
                        // Same handling as the default case, but it reads a single-position
                        // response type instead of a close-all one.
                        final ErrorTO errorTO2 = ((ClosePositionResponseTO)((RequestResult.Performed)requestResult2).getResponse()).errorTO;
                        Intrinsics.checkNotNullExpressionValue((Object)errorTO2, "it.response.errorTO");
                        return checker.mapError(errorTO2);
                    }
                    throw new NoWhenBranchMatchedException();
                }
                return action;
            }
            case 0: {
                final AccountStatusChecker checker = this.owner;
                final AccountData accountData = (AccountData)o;
                Intrinsics.checkNotNullParameter(checker, "this$0");
                Intrinsics.checkNotNullParameter(accountData, "account");
                // A performer is fetched for every account value that arrives, so each account
                // emission yields its own request stream.
                final ActionFactory performer = checker.getClient().getPerformer(CloseAllPositionProvider.INSTANCE);
                Intrinsics.checkNotNullExpressionValue((Object)performer, "client.getPerformer(Clos\u2026ositionProvider.INSTANCE)");
                // Example: an account with id 7 and code A1 produces one close-all request keyed
                // by both fields, and the returned Observable carries that request's results.
                final io.reactivex.Observable observeValue = FeedExtKt.observeValue(performer, new CloseAllPositionRequestTO(new AccountKeyTO(accountData.getId(), accountData.getCode())));
                final MappedResultDispatcher mappedResultDispatcher2 = new MappedResultDispatcher(checker, 2);
                // Here apply returns a stream of close actions made by a kind-2 dispatcher with
                // the same owner, while kinds 1 and 2 return a single action.
                return new io.reactivex.internal.operators.observable.ObservableMap<>(observeValue, mappedResultDispatcher2);
            }
        }
    }
}
