/*
 * Click listener for an order-list row that passes the row's OrderBatch to one of the adapter's
 * callbacks: kind 0 calls the item-click function, and any other kind calls the close-click
 * function. The function is read from the adapter at click time, so replacing it on the adapter
 * also affects listeners already attached.
 */
package app.core;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderListAdapter owner;
    public final OrderBatch state;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        OrderBatch orderBatch = this.state;
        switch (i) {
            case 0:
                OrderListAdapter orderListAdapter = this.owner;
                Intrinsics.checkNotNullParameter(orderListAdapter, "this$0");
                Function1<OrderBatch, Unit> unaryFunction = orderListAdapter.getOnItemClicked();
                // A null batch fails here with NullPointerException before the callback runs.
                Intrinsics.checkNotNullExpressionValue(orderBatch, "state");
                unaryFunction.invoke(orderBatch);
                return;
            default:
                OrderListAdapter orderListAdapter2 = this.owner;
                Intrinsics.checkNotNullParameter(orderListAdapter2, "this$0");
                Function1<OrderBatch, Unit> unaryFunction2 = orderListAdapter2.getOnCloseClicked();
                Intrinsics.checkNotNullExpressionValue(orderBatch, "state");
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
