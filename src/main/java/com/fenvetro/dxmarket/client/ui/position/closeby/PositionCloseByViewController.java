/*
 * Drives the close-by screen for one position. It subscribes the close-by feed with a key built
 * from the position-details model, and on the first response starts a single-quote subscription
 * for the target position. Both feeds are wrapped to deliver on the main thread, and each result
 * is bound to the holders from findBindings. A CloseByPositionEvent sends a close-position request
 * for the pair and shows an overlay until the result comes back; the result is then either
 * reported as an error or followed by a refresh of closeByHolder. bindData and unbindData must
 * pair up: unbind removes the listeners, closes the close-by feed, forgets the quote request and
 * clears the selected position.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.ConnectionIndicator;
import com.fenvetro.dxmarket.client.ui.generic.DialogIndicator;
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;
import com.fenvetro.dxmarket.client.ui.message.events.ShowErrorNotificationEvent;
import com.fenvetro.dxmarket.client.ui.position.closeby.confirmation.CloseByPositionEvent;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

import app.core.ApiRequests;
import app.core.AssemblerBase;
import app.core.AssemblerObserver;
import app.core.BaseViewHolder2;
import app.core.CloseByListProvider;
import app.core.ClosePositionActionProvider;
import app.core.CloseByListViewHolder;
import app.core.HeaderViewHolder;
import app.core.IndicationRequestCallback;
import app.core.MainThreadFeed;
import app.core.InputFieldsViewModel;
import app.core.MiniChartViewController;
import app.core.PanelViewHolder;
import app.core.Refreshable;
import app.core.RequestObserver;
import app.core.UiEventHandler;
import app.core.ViewExtensionsKt;

public class PositionCloseByViewController extends MiniChartViewController {

    public final AccountModelDataHolder accountHolder;

    /**
     * counter holds the account id that getCurrentValue looks up, and hint is the third argument
     * of the close-by request. description holds the code of the position picked in the list, and
     * getTitle gives the symbol used for the chart and the requests.
     */
    public final InputFieldsViewModel positionDetailsHolder;

    /**
     * Refreshed only after a close request comes back with an empty error message.
     */
    public final Refreshable closeByHolder;

    /**
     * Null until the first close-by response arrives. It is set once at that point and cleared in
     * unbindData, so the next bind subscribes the quote feed again.
     */
    public SingleQuoteRequestTO quoteRequest;

    /**
     * The session tells its feeds on its own thread; the screen binds them on the main thread.
     */
    public final AssemblerBase<PositionCloseByRequestTO, PositionCloseByResponseTO> closeByFeed =
            new MainThreadFeed<>(getAppComponent().getAuthorizedScope().getClient().getFeed(ApiRequests.positionsCloseBy));

    /**
     * The single-quote feed for the target position, wrapped like closeByFeed so its listener runs
     * on the main thread.
     */
    public final AssemblerBase<SingleQuoteRequestTO, SingleQuoteResponseTO> quoteFeed =
            new MainThreadFeed<>(getAppComponent().getAuthorizedScope().getClient().getFeed(ApiRequests.closeByQuote));

    /**
     * Binds each loaded quote through the same bindValue path as the close-by data.
     */
    public final AssemblerObserver<SingleQuoteRequestTO, SingleQuoteResponseTO> quoteListener = new AssemblerObserver.ObserverAdapter<SingleQuoteRequestTO, SingleQuoteResponseTO>() {
        @Override
        public void onLoadSuccess(AssemblerBase<SingleQuoteRequestTO, SingleQuoteResponseTO> assembler) {
            bindValue(assembler.currentValue());
        }
    };

    /**
     * Handles the close-position result, delivered on the main thread through
     * MainThreadFeed.onMain. The overlay is hidden first, whatever the outcome.
     */
    public final RequestObserver<ClosePositionRequestTO, ClosePositionResponseTO> closePositionCallback =
            new IndicationRequestCallback(getMiniChartHolder(), DefaultIndicationTypes.POSITION_CLOSE_LOADING) {

                @Override
                public void onResult(Object request, Object responseObject) {
                    ClosePositionResponseTO response = (ClosePositionResponseTO) responseObject;
                    hideOverlay();
                    ErrorTO error = response.errorTO;
                    // Success is signalled by an empty message on the error object, not by a
                    // missing error; a non-empty message becomes an error notification.
                    if (!error.message.isEmpty()) {
                        pendingOperations.dispatch(new ShowErrorNotificationEvent(PositionCloseByViewController.this, error));
                    } else {
                        closeByHolder.refresh();
                    }
                }
            };

    public PositionCloseByViewController(Context context, Refreshable closeByHolder,
                                         InputFieldsViewModel positionDetailsHolder, AccountModelDataHolder accountHolder) {
        super(context);
        this.accountHolder = accountHolder;
        this.positionDetailsHolder = positionDetailsHolder;
        this.closeByHolder = closeByHolder;
    }

    @Override
    public UiEventHandler createMiniChartDisplay() {
        return new DefaultUIEventProcessor() {
            @Override
            public boolean onCloseByPosition(CloseByPositionEvent event) {
                // The overlay view may be absent; in that case the request still goes out, just
                // without it.
                if (getOverlayView() != null) {
                    ViewExtensionsKt.show(getOverlayView());
                }
                PositionTO firstPosition = event.firstPosition;
                PositionTO secondPosition = event.secondPosition;
                // The account key is taken from the second position. In the request the second
                // position's code comes before the first's, and the symbol is the details model's
                // title.
                AccountKeyTO accountKey = secondPosition.accountKey;
                getAppComponent().getAuthorizedScope().getClient().getPerformer(ClosePositionActionProvider.INSTANCE)
                        .createActionId(new ClosePositionRequestTO(
                                        accountKey,
                                        positionDetailsHolder.getTitle(),
                                        secondPosition.code,
                                        firstPosition.code
                                ),
                                MainThreadFeed.onMain(closePositionCallback));
                return true;
            }
        };
    }

    @Override
    public String extractSymbol(Object value) {
        return positionDetailsHolder.getTitle();
    }

    @Override
    public boolean isMiniChartUpdate(Object event) {
        return event instanceof PositionCloseByResponseTO;
    }


    /**
     * On the first close-by load, builds the quote request from the target position's symbol, size
     * and lot size, then subscribes with it. Later loads keep that subscription even if the target
     * changes. Every load then renders indication and binds the response.
     */
    @Override
    public void onLoadSuccess(AssemblerBase assembler) {
        PositionTO targetPosition = ((PositionCloseByResponseTO) assembler.currentValue()).targetPosition;
        if (quoteRequest == null) {
            quoteRequest = new SingleQuoteRequestTO(targetPosition.instrument.symbol, targetPosition.size, targetPosition.instrument.lotSize);
            quoteFeed.subscribeWithKey(quoteRequest, quoteListener);
        }
        renderIndication();
        bindValue(assembler.currentValue());
    }

    @Override
    public void bindData() {
        super.bindData();
        // Registers this controller for the details model's events; unbindData removes it again.
        positionDetailsHolder.dispatcher.addListener(this);
    }

    @Override
    public void unbindData() {
        super.unbindData();

        quoteFeed.removeListener(quoteListener);
        hideOverlay();

        // With the request cleared, the first onLoadSuccess after the next bind creates a new
        // quote request and subscribes it.
        quoteRequest = null;
        // The listener is removed before the reset below, so this controller does not receive its
        // own change event.
        positionDetailsHolder.dispatcher.removeListener(this);

        getFeed().close();
        // Reset the selected position and notify listeners when it changes
        if (positionDetailsHolder.description.update("")) {
            positionDetailsHolder.dispatcher.dispatch(new DataHolderChangedEvent(positionDetailsHolder, positionDetailsHolder, "position_details"));
        }
    }

    @Override
    public AssemblerBase<PositionCloseByRequestTO, PositionCloseByResponseTO> getFeed() {
        return closeByFeed;
    }

    /**
     * Builds the close-by feed key. The Integer account id in counter is resolved to an account
     * key through the account model, and the title and hint fill the other two arguments. counter
     * must hold an Integer and hint a String, or the casts throw.
     */
    @Override
    public Object getCurrentValue() {
        AccountKeyTO accountKey = accountHolder.getAccountModel().findAccountById((Integer) positionDetailsHolder.counter.value).key;
        return new PositionCloseByRequestTO(accountKey, positionDetailsHolder.getTitle(), (String) positionDetailsHolder.hint.value);
    }

    /**
     * When the layout has the list, two CloseByListProvider instances built from this controller
     * with indexes 0 and 1 are given to it. The same two instances go to CloseByListViewHolder, so
     * the list rows and the holder read the same sources.
     */
    @Override
    public BaseViewHolder2[] findBindings(View view) {
        PositionCloseByListView listView = (PositionCloseByListView) view.findViewById(R.id.positions_list);
        CloseByListProvider accountModelHolder = new CloseByListProvider(this, 0);
        CloseByListProvider providerHolder = new CloseByListProvider(this, 1);
        if (listView != null) {
            listView.setAccountModelDataHolder(accountModelHolder);
            listView.setPositionDetailsDataHolder(providerHolder);
        }
        return new BaseViewHolder2[]{
                new HeaderViewHolder(context, view, this, 1),
                new PanelViewHolder(context, view, this, 0),
                new CloseByListViewHolder(context, view, this, providerHolder, accountModelHolder),
                new PositionCloseByViewHolder(context, view, this, positionDetailsHolder, accountHolder)
        };
    }

    /**
     * Wraps a DialogIndicator whose cancel dispatches a CloseFragmentEvent with true. Inside the
     * listener, this is the anonymous CancelListener, so that listener, not the controller, is the
     * event's source.
     */
    @Override
    public ConnectionIndicator createMiniChartHolder() {
        return new ConnectionIndicator(getAppComponent(),
                new DialogIndicator(context, new DialogIndicator.CancelListener() {
                    @Override
                    public void onCancel() {
                        pendingOperations.dispatch(new CloseFragmentEvent(this, true));
                    }
                }));
    }


    @Override
    public int getLayoutRes() {
        return R.layout.position_close_by_fragment;
    }
}
