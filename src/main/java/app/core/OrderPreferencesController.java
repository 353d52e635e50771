/*
 * Forwards each TradingEventListener callback unchanged to the editor field when it is set and
 * drops it when it is null. Events that arrive before the first editor, or while none is set, are
 * therefore lost rather than queued. Replacing editor redirects every later event at once and
 * replays nothing to the new one. onSummaryUpdated is the only callback that does extra work: it
 * also posts an options-menu invalidation on the bus.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * The presenter's listener while the order preferences area is shown: every trading event goes on
 * to the editor of the current order type, if there is one.
 */
public class OrderPreferencesController implements TradingEventListener {
    /**
     * Used here only by onSummaryUpdated, to post the menu invalidation event.
     */
    public final EventBus eventBus;
    public final OrderEditorState editorState;

    /**
     * Set by OrderEntryViewHolder each time it builds an editor; null until then.
     */
    public BaseOrderEditor<?> editor;

    /**
     * Takes no editor: editor starts null and is assigned later by its owner, so the controller
     * can exist before any editor view is built.
     */
    public OrderPreferencesController(EventBus eventBus, OrderEditorState editorState) {
        this.eventBus = eventBus;
        this.editorState = editorState;
    }

    @Override
    public void onQuoteUpdated(BasePricedOrder quote) {
        if (editor != null) {
            editor.onQuoteUpdated(quote);
        }
    }

    @Override
    public void onAlertCleared(ProtectedOrderEntry alert) {
        if (editor != null) {
            editor.onAlertCleared(alert);
        }
    }

    @Override
    public void onPositionUpdated(PositionData position) {
        if (editor != null) {
            editor.onPositionUpdated(position);
        }
    }

    /**
     * The order object goes on to the editor as the same reference. Nothing here copies it, so any
     * change the editor makes to it is visible to whoever else holds it.
     */
    @Override
    public void onOrderModified(BaseAttachOrder cloned) {
        if (editor != null) {
            editor.onOrderModified(cloned);
        }
    }

    @Override
    public void onOrderAccepted(BaseAttachOrder cloned) {
        if (editor != null) {
            editor.onOrderAccepted(cloned);
        }
    }

    @Override
    public void onOrderRejected(BaseAttachOrder cloned) {
        if (editor != null) {
            editor.onOrderRejected(cloned);
        }
    }

    @Override
    public void onTradeUpdated(TradeHistoryData trade) {
        if (editor != null) {
            editor.onTradeUpdated(trade);
        }
    }

    @Override
    public void onInstrumentUpdated(OrderEntryField instrument) {
        if (editor != null) {
            editor.onInstrumentUpdated(instrument);
        }
    }

    /**
     * The quote added, subscribed, updated and removed callbacks each reach the editor under the
     * same name. This controller keeps no quotes itself, so a new editor learns nothing of earlier
     * ones.
     */
    @Override
    public void onQuoteAdded(BasePricedOrder quote) {
        if (editor != null) {
            editor.onQuoteAdded(quote);
        }
    }

    @Override
    public void onOrderChanged(BaseAttachOrder clone) {
        if (editor != null) {
            editor.onOrderChanged(clone);
        }
    }

    @Override
    public void onBalanceUpdated(StopAttachOrderEntry account) {
        if (editor != null) {
            editor.onBalanceUpdated(account);
        }
    }

    @Override
    public void onOrderCanceled(OrderCancelRequest orderCancelEvent) {
        if (editor != null) {
            editor.onOrderCanceled(orderCancelEvent);
        }
    }

    @Override
    public void onSummaryLoaded(OrderEditorPresenter summaryOrder) {
        if (editor != null) {
            editor.onSummaryLoaded(summaryOrder);
        }
    }

    @Override
    public void onInstrumentRemoved(OrderEntryField instrument) {
        if (editor != null) {
            editor.onInstrumentRemoved(instrument);
        }
    }

    @Override
    public void onQuoteRemoved(BasePricedOrder quote) {
        if (editor != null) {
            editor.onQuoteRemoved(quote);
        }
    }

    @Override
    public void onAlertTriggered(ProtectedOrderEntry alert) {
        if (editor != null) {
            editor.onAlertTriggered(alert);
        }
    }

    /**
     * Errors follow the same rule: with no editor set, an error is dropped here and reaches no
     * one.
     */
    @Override
    public void onError(ErrorTO error) {
        if (editor != null) {
            editor.onError(error);
        }
    }

    @Override
    public void onOrderFilled(BaseAttachOrder cloned) {
        if (editor != null) {
            editor.onOrderFilled(cloned);
        }
    }

    @Override
    public void onPositionClosed(PositionData position) {
        if (editor != null) {
            editor.onPositionClosed(position);
        }
    }

    @Override
    public void onOrderExpired(BaseAttachOrder cloned) {
        if (editor != null) {
            editor.onOrderExpired(cloned);
        }
    }

    @Override
    public void onSummaryUpdated(OrderEditorPresenter summaryOrder) {
        // The summary says whether the order is valid, which the confirm action shows.
        eventBus.dispatch(new InvalidateOptionsMenuEvent(this));
        // The bus event is posted before this check, so the menu is refreshed even while no editor
        // is set.
        if (editor != null) {
            editor.onSummaryUpdated(summaryOrder);
        }
    }

    @Override
    public void onInstrumentLoaded(OrderEntryField instrument) {
        if (editor != null) {
            editor.onInstrumentLoaded(instrument);
        }
    }

    @Override
    public void onQuoteSubscribed(BasePricedOrder quote) {
        if (editor != null) {
            editor.onQuoteSubscribed(quote);
        }
    }

    @Override
    public void onOrderCancelRequested(OrderCancelRequest orderCancelEvent) {
        if (editor != null) {
            editor.onOrderCancelRequested(orderCancelEvent);
        }
    }

    /**
     * Both arguments go on as given; totCount is passed without being compared to the controller's
     * contents.
     */
    @Override
    public void onHistoryLoaded(OcoOrderController otoOrder, int totCount) {
        if (editor != null) {
            editor.onHistoryLoaded(otoOrder, totCount);
        }
    }

    @Override
    public void onOrderPending(BaseAttachOrder order) {
        if (editor != null) {
            editor.onOrderPending(order);
        }
    }
}
