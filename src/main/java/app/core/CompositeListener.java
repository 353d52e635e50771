/*
 * Groups several child editors behind one editor and forwards every trading event, refresh and
 * query to them in list order. setChildren replaces the whole list. All forwarders read it with
 * for-each loops, so replacing the children from inside a forwarded callback would throw
 * ConcurrentModificationException. With no children, events are dropped and both hasPending and
 * focusFirstErrorField return false.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.pipestone.api.util.ErrorTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class CompositeListener<OT extends OrderEntryField> extends BaseOrderEditor<OT> {
    /**
     * Filled only by setChildren; the list order decides which child sees each event first and
     * which child wins focusFirstErrorField.
     */
    public final List<BaseOrderEditor<?>> children = new ArrayList<>();

    public CompositeListener(Context context, View view, ViewHolderConfig viewHolderConfig, OrderEditorState orderEditorState) {
        super(context, view, viewHolderConfig, orderEditorState);
    }

    @Override
    public void refreshAll() {
        // Throws NullPointerException if no host is attached, even though the children do the
        // refreshing.
        Objects.requireNonNull(this.host);
        for (BaseOrderEditor<?> child : this.children) {
            child.refreshAll();
        }
    }

    /**
     * Replaces rather than appends, so calling it twice keeps only the second set; a null element
     * is stored and would fail at the first forwarded call.
     */
    public void setChildren(BaseOrderEditor<?>... baseOrderEditorArr) {
        // Copies the array into the list, so later changes to the array do not affect it.
        this.children.clear();
        this.children.addAll(Arrays.asList(baseOrderEditorArr));
    }

    @Override
    public void onOrderCancelRequested(OrderCancelRequest manageOrder) {
        // Order events (cancel requested, canceled, accepted, modified, pending, filled, rejected,
        // expired) each go unchanged to every child.
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onOrderCancelRequested(manageOrder);
        }
    }

    @Override
    public void onSummaryUpdated(OrderEditorPresenter orderEditorPresenter) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onSummaryUpdated(orderEditorPresenter);
        }
    }

    @Override
    public boolean hasPending() {
        // Uses |= instead of returning early, so every child is asked. For example, children
        // answering false, true, false give true, but only after all three calls.
        boolean z = false;
        for (BaseOrderEditor<?> child : this.children) {
            z |= child.hasPending();
        }
        return z;
    }

    @Override
    public boolean focusFirstErrorField() {
        // Children are asked in list order; the first that takes focus ends the search.
        for (BaseOrderEditor<?> child : this.children) {
            if (child.focusFirstErrorField()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onOrderAccepted(BaseAttachOrder update) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onOrderAccepted(update);
        }
    }

    @Override
    public void onOrderCanceled(OrderCancelRequest manageOrder) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onOrderCanceled(manageOrder);
        }
    }

    /**
     * Position closes and updates are forwarded the same way, with the same event object for every
     * child.
     */
    @Override
    public void onPositionClosed(PositionData positionEvent) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onPositionClosed(positionEvent);
        }
    }

    @Override
    public void onOrderExpired(BaseAttachOrder update) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onOrderExpired(update);
        }
    }

    @Override
    public void onOrderRejected(BaseAttachOrder update) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onOrderRejected(update);
        }
    }

    @Override
    public void onOrderPending(BaseAttachOrder update) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onOrderPending(update);
        }
    }

    @Override
    public void onBalanceUpdated(StopAttachOrderEntry balanceUpdate) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onBalanceUpdated(balanceUpdate);
        }
    }

    @Override
    public void onOrderFilled(BaseAttachOrder update) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onOrderFilled(update);
        }
    }

    @Override
    public void onInstrumentUpdated(OrderEntryField itemValue) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onInstrumentUpdated(itemValue);
        }
    }

    @Override
    public void onPositionUpdated(PositionData positionEvent) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onPositionUpdated(positionEvent);
        }
    }

    /**
     * Alert triggers and clears pass the same history entry to each child in turn.
     */
    @Override
    public void onAlertTriggered(ProtectedOrderEntry historyEntry) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onAlertTriggered(historyEntry);
        }
    }

    @Override
    public void onAlertCleared(ProtectedOrderEntry historyEntry) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onAlertCleared(historyEntry);
        }
    }

    /**
     * The int count is passed through to each child as received.
     */
    @Override
    public void onHistoryLoaded(OcoOrderController ocoOrderController, int i2) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onHistoryLoaded(ocoOrderController, i2);
        }
    }

    @Override
    public void onTradeUpdated(TradeHistoryData pricedEntry) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onTradeUpdated(pricedEntry);
        }
    }

    @Override
    public void onOrderModified(BaseAttachOrder update) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onOrderModified(update);
        }
    }

    @Override
    public void onSummaryLoaded(OrderEditorPresenter orderEditorPresenter) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onSummaryLoaded(orderEditorPresenter);
        }
    }

    @Override
    public void onInstrumentLoaded(OrderEntryField itemValue) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onInstrumentLoaded(itemValue);
        }
    }

    @Override
    public void onInstrumentRemoved(OrderEntryField itemValue) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onInstrumentRemoved(itemValue);
        }
    }

    /**
     * Each child receives the same error object; a child that throws stops delivery to the
     * children after it.
     */
    @Override
    public void onError(ErrorTO errorTO) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onError(errorTO);
        }
    }

    /**
     * Quote updates, removals and subscriptions go to each child with the same priced order.
     */
    @Override
    public void onQuoteUpdated(BasePricedOrder pricedEntry) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onQuoteUpdated(pricedEntry);
        }
    }

    @Override
    public void onQuoteRemoved(BasePricedOrder pricedEntry) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onQuoteRemoved(pricedEntry);
        }
    }

    @Override
    public void onQuoteSubscribed(BasePricedOrder pricedEntry) {
        for (TradingEventListener tradingEventListener : this.children) {
            tradingEventListener.onQuoteSubscribed(pricedEntry);
        }
    }
}
