/*
 * Callback interface for trading events covering quotes, alerts, positions, orders, trades,
 * instruments, balance, summaries, history and errors. None of its methods has a default, so an
 * implementer must supply every one, even where it ignores the event. Several callbacks share an
 * argument type, such as the two cancel callbacks that take OrderCancelRequest.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.pipestone.api.util.ErrorTO;

public interface TradingEventListener {
	void onQuoteUpdated(BasePricedOrder quote);

	void onAlertCleared(ProtectedOrderEntry alert);

	void onPositionUpdated(PositionData position);

	void onOrderModified(BaseAttachOrder cloned);

	void onOrderAccepted(BaseAttachOrder cloned);

	void onOrderRejected(BaseAttachOrder cloned);

	void onTradeUpdated(TradeHistoryData trade);

	void onInstrumentUpdated(OrderEntryField instrument);

	void onQuoteAdded(BasePricedOrder quote);

	void onOrderChanged(BaseAttachOrder clone);

	void onBalanceUpdated(StopAttachOrderEntry account);

	void onOrderCanceled(OrderCancelRequest orderCancelEvent);

	void onSummaryLoaded(OrderEditorPresenter summaryOrder);

	void onInstrumentRemoved(OrderEntryField instrument);

	void onQuoteRemoved(BasePricedOrder quote);

	void onAlertTriggered(ProtectedOrderEntry alert);

	void onError(ErrorTO error);

	void onOrderFilled(BaseAttachOrder cloned);

	void onPositionClosed(PositionData position);

	void onOrderExpired(BaseAttachOrder cloned);

	void onSummaryUpdated(OrderEditorPresenter summaryOrder);

	void onInstrumentLoaded(OrderEntryField instrument);

	void onQuoteSubscribed(BasePricedOrder quote);

	void onOrderCancelRequested(OrderCancelRequest orderCancelEvent);

	/**
	 * The only callback with a second argument: totCount is passed along with the
	 * OcoOrderController.
	 */
	void onHistoryLoaded(OcoOrderController otoOrder, int totCount);

	void onOrderPending(BaseAttachOrder order);
}
