/*
 * Maps stream values for an order-events view model, with the work chosen by kind. Kind 0 gates on
 * a Boolean: true switches to the events flow, false yields an empty observable that completes at
 * once. Any other kind wraps event response data into an EventResponse carrying its events and
 * last event time.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class FlagMapper implements Function {
    public final int kind;
    public final OrderEventsViewModel owner;

    public FlagMapper(OrderEventsViewModel orderEventsViewModel, int kind) {
        this.kind = kind;
        this.owner = orderEventsViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                OrderEventsViewModel orderEventsViewModel = this.owner;
                Boolean flag = (Boolean) obj;
                Intrinsics.checkNotNullParameter(orderEventsViewModel, "this$0");
                Intrinsics.checkNotNullParameter(flag, "it");
                // A null Boolean is rejected by the check above before it is unboxed here.
                if (flag.booleanValue()) {
                    return orderEventsViewModel.getEventsObservables().getFlow();
                }
                return Observable.empty();
            default:
                OrderEventsViewModel viewModel = this.owner;
                EventResponseData data = (EventResponseData) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(data, "it");
                return new EventSource.Response2.EventResponse(data.getEvents(), data.getLastEventTime());
        }
    }
}
