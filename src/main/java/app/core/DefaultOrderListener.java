/*
 * Every order, alert, position, quote, trade, balance, error, history, instrument, cancel and
 * summary callback of this TradingEventListener returns without doing anything. Each switch on
 * variant sends the default label and every listed case to the same return, so the variant passed
 * to the constructor has no effect on behaviour. Arguments are never read, so any value, including
 * null, is accepted.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.pipestone.api.util.ErrorTO;

public class DefaultOrderListener implements TradingEventListener {
    /**
     * Set once in the constructor and read by the switches, but every branch leads to the same
     * return.
     */
    public final int variant;

    @Override
    public void onOrderAccepted(BaseAttachOrder order) {
        // default is grouped with cases 0 and 1, so values outside 0 and 1 also fall through to
        // the return.
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onOrderChanged(BaseAttachOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onOrderExpired(BaseAttachOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onOrderFilled(BaseAttachOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onOrderModified(BaseAttachOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onOrderPending(BaseAttachOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onOrderRejected(BaseAttachOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onAlertTriggered(ProtectedOrderEntry order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onAlertCleared(ProtectedOrderEntry order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onPositionClosed(PositionData order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onPositionUpdated(PositionData order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onQuoteAdded(BasePricedOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onQuoteRemoved(BasePricedOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onQuoteSubscribed(BasePricedOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onQuoteUpdated(BasePricedOrder order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onTradeUpdated(TradeHistoryData order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    /**
     * Balance updates arrive as StopAttachOrderEntry, and the value is not read.
     */
    @Override
    public void onBalanceUpdated(StopAttachOrderEntry order) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onError(ErrorTO order) {
        // Only case 0 is listed here, yet default still catches 1 and every other value, so the
        // result matches the other callbacks.
        switch (variant) {
            default:
            case 0:
                return;
        }
    }

    @Override
    public void onHistoryLoaded(OcoOrderController order, int index) {
        // The index argument is ignored, like the event itself.
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onInstrumentLoaded(OrderEntryField order) {
        // Same single-case shape as onError, so every variant returns at once.
        switch (variant) {
            default:
            case 0:
                return;
        }
    }

    @Override
    public void onInstrumentRemoved(OrderEntryField order) {
        switch (variant) {
            default:
            case 0:
                return;
        }
    }

    @Override
    public void onInstrumentUpdated(OrderEntryField order) {
        switch (variant) {
            default:
            case 0:
                return;
        }
    }

    /**
     * No switch at all: cancel requests and cancel notifications are ignored outright.
     */
    @Override
    public void onOrderCancelRequested(OrderCancelRequest event) {
    }

    @Override
    public void onOrderCanceled(OrderCancelRequest event) {
    }

    @Override
    public void onSummaryLoaded(OrderEditorPresenter model) {
        // The editor presenter passed in is left untouched.
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public void onSummaryUpdated(OrderEditorPresenter model) {
        switch (variant) {
            default:
            case 0:
            case 1:
                return;
        }
    }

    public DefaultOrderListener(int variant) {
        // Any int is accepted, and no range is checked because no value selects different
        // behaviour.
        super();
        this.variant = variant;
    }
}
