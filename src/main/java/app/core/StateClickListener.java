package app.core;

import android.view.View;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a row click to one of the adapter's callbacks for the bound OrderBatch. Kind 0 uses
 * primaryClick, and any other value uses secondaryClick.
 */
public final class StateClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderListAdapter owner;
    /**
     * The batch is captured when the listener is created, so a click reports the state the row was
     * bound with.
     */
    public final OrderBatch state;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        OrderBatch orderBatch = this.state;
        switch (i) {
            case 0:
                OrderListAdapter orderListAdapter = this.owner;
                Checks.parameterNotNull(orderListAdapter, "this$0");
                Function1<OrderBatch, VoidResult> unaryFunction = orderListAdapter.primaryClick;
                Checks.expressionNotNull(orderBatch, "state");
                unaryFunction.invoke(orderBatch);
                return;
            default:
                OrderListAdapter orderListAdapter2 = this.owner;
                Checks.parameterNotNull(orderListAdapter2, "this$0");
                Function1<OrderBatch, VoidResult> unaryFunction2 = orderListAdapter2.secondaryClick;
                Checks.expressionNotNull(orderBatch, "state");
                unaryFunction2.invoke(orderBatch);
                return;
        }
    }

    public StateClickListener(OrderListAdapter orderListAdapter, OrderBatch orderBatch, int i) {
        this.kind = i;
        this.owner = orderListAdapter;
        this.state = orderBatch;
    }
}
