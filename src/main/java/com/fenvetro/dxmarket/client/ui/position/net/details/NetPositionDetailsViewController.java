/*
 * Drives the net position details screen from an aggregated positions feed that delivers on the
 * main thread. Each response goes through bindValue. bindValue picks the aggregated position
 * belonging to a current account whose code matches the session's code, and binds it as an
 * account/position pair to the view holders. If no position matches, or the match has fewer than
 * two positions, bindValue clears the screen through emptyCallback. The closing-dialog event
 * builds and sends a close request, and closePositionCallback reports the outcome on the main
 * thread. A successful close also clears the screen, and so does cancelling the connection dialog.
 */
package com.fenvetro.dxmarket.client.ui.position.net.details;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.ConnectionIndicator;
import com.fenvetro.dxmarket.client.ui.generic.DialogIndicator;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.message.events.ShowErrorNotificationEvent;
import com.fenvetro.dxmarket.client.ui.position.net.details.event.ShowNetPositionClosingDialogEvent;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

import java.util.List;
import java.util.Objects;

import app.core.AccountPositionPair;
import app.core.ApiRequests;
import app.core.AssemblerBase;
import app.core.BaseViewHolder2;
import app.core.ClosePositionActionProvider;
import app.core.DetailsActions;
import app.core.DetailsViewHolder;
import app.core.MiniChartViewController;
import app.core.NetPositionViewHolder;
import app.core.Notifier;
import app.core.QuoteViewHolder2;
import app.core.MainThreadFeed;
import app.core.RequestObserver;
import app.core.NetPositionsDataHolder;
import app.core.UiEventHandler;

public class NetPositionDetailsViewController extends MiniChartViewController {

    /**
     * Supplies the net position code that findAccountPosition matches against.
     */
    public final NetPositionsDataHolder tradingSession;
    public final AccountModelDataHolder accountHolder;
    /**
     * clear is the screen's exit path: it runs on a successful close, on a missing or too-small
     * position, and when the connection dialog is cancelled.
     */
    public final Notifier emptyCallback;
    public final RequestObserver<ClosePositionRequestTO, ClosePositionResponseTO> closePositionCallback;
    /**
     * The session tells its feeds on its own thread; the screen binds them on the main thread.
     */
    public final AssemblerBase<AggregatedPositionsRequestTO, AggregatedPositionsResponseTO> positionsFeed =
            new MainThreadFeed<>(getAppComponent().getAuthorizedScope().getClient().getFeed(ApiRequests.aggregatedPositions));

    public NetPositionDetailsViewController(Context context, NetPositionsDataHolder tradingSession, AccountModelDataHolder accountHolder, Notifier emptyCallback) {
        super(context);
        this.accountHolder = accountHolder;
        this.tradingSession = tradingSession;
        this.emptyCallback = emptyCallback;
        this.closePositionCallback = new RequestObserver<ClosePositionRequestTO, ClosePositionResponseTO>() {

            @Override
            public void onPerformed(ClosePositionRequestTO requestTO, ClosePositionResponseTO responseTO) {
                // The overlay is hidden before either branch, so it never stays up after a
                // response arrives.
                NetPositionDetailsViewController.this.hideOverlay();
                // An empty error closes the screen through emptyCallback; any other error posts a
                // close error notification.
                if (responseTO.errorTO.equals(ErrorTO.EMPTY)) {
                    emptyCallback.clear();
                } else {
                    NetPositionDetailsViewController controller = NetPositionDetailsViewController.this;
                    ErrorTO error = responseTO.errorTO;
                    if (!ErrorTO.EMPTY.equals(error)) {
                        controller.pendingOperations.dispatch(new ShowErrorNotificationEvent(controller, R.string.position_close_error, error));
                    }
                }

            }

            @Override
            public void onLost(ClosePositionRequestTO closePositionRequest) {
                // With no response at all, a no-connection error is shown instead of the close
                // error.
                NetPositionDetailsViewController.this.hideOverlay();
                NetPositionDetailsViewController.this.pendingOperations.dispatch(new ShowErrorNotificationEvent(this,
                        R.string.action_no_connection_error));
            }
        };
    }

    @Override
    public UiEventHandler createMiniChartDisplay() {
        return new DefaultUIEventProcessor() {
            @Override
            public boolean onShowNetPositionClosingDialog(ShowNetPositionClosingDialogEvent event) {
                AggregatedPositionTO position = event.position;
                // The keyboard is hidden only when a view has been cached.
                View view = NetPositionDetailsViewController.this.cachedView;
                if (view != null) {
                    NetPositionDetailsViewController.this.getAppComponent().hideKeyboard(view);
                }
                ClosePositionRequestTO request = new ClosePositionRequestTO();
                AccountKeyTO accountKey = position.accountKey;

                // Each field is set only after checkMutable and a null check. A position lacking
                // an account key, code or symbol therefore throws NullPointerException before
                // anything is sent.
                request.checkMutable();
                Objects.requireNonNull(accountKey, "Cannot set null value to transfer object field");
                request.accountKey = accountKey;
                String positionCode = position.code;

                request.checkMutable();
                Objects.requireNonNull(positionCode, "Cannot set null value to transfer object field");
                request.positionCode = positionCode;
                String symbol = position.instrument.symbol;

                request.checkMutable();
                Objects.requireNonNull(symbol, "Cannot set null value to transfer object field");
                request.symbol = symbol;
                // Wrapping the observer with onMain makes its hideOverlay and dispatch calls run
                // on the main thread.
                NetPositionDetailsViewController.this.getAppComponent().getAuthorizedScope().getClient().getPerformer(ClosePositionActionProvider.INSTANCE).createActionId(request, MainThreadFeed.onMain(closePositionCallback));
                return true;
            }
        };
    }

    @Override
    public String extractSymbol(Object data) {
        // Returns an empty symbol when no account/position match exists.
        final AccountPositionPair<?, AggregatedPositionTO> aggregatedPositionTOAccountPositionPair = findAccountPosition(data);
        AggregatedPositionTO value = aggregatedPositionTOAccountPositionPair.position;
        return value != null ? value.instrument.symbol : "";
    }

    @Override
    public boolean isMiniChartUpdate(Object data) {
        return data instanceof AggregatedPositionsResponseTO;
    }

    /**
     * Scans current accounts in order, and for each one scans the response's positions. It returns
     * the first position whose account id and code both match. Example: accounts with ids 1 and 2,
     * the session code "X" and a single position (id 2, code "X") yields account 2 with that
     * position. When nothing matches, both sides are null. data must be an
     * AggregatedPositionsResponseTO, or the cast fails.
     */
    public final AccountPositionPair<AccountTO, AggregatedPositionTO> findAccountPosition(Object data) {
        AggregatedPositionsResponseTO response = (AggregatedPositionsResponseTO) data;
        List accounts = accountHolder.getAccountModel().getCurrentAccounts();
        String code = tradingSession.getCode().value;
        for (AccountTO account : (List<AccountTO>) accounts) {
            for (AggregatedPositionTO aggregatedPosition : response.aggregatedPositions) {
                if (account.key.accountId == aggregatedPosition.accountKey.accountId && aggregatedPosition.code.equals(code)) {
                    return new AccountPositionPair<>(account, aggregatedPosition);
                }
            }

        }
        return new AccountPositionPair<>(null, null);
    }

    @Override
    public void bindValue(Object data) {
        if (data instanceof AggregatedPositionsResponseTO) {
            AccountPositionPair<AccountTO, AggregatedPositionTO> accountPositionPair = this.findAccountPosition(data);
            // A net position backed by fewer than two positions, such as one with a single
            // underlying position, closes the screen as well.
            if (accountPositionPair.position == null || accountPositionPair.account == null || accountPositionPair.position.positions.size() < 2) {
                emptyCallback.clear();
            } else {
                // On a match, the pair is bound first for the holders that read account and
                // position.
                super.bindValue(accountPositionPair);
            }
        }
        // The raw data is then bound as well, in every case, so holders expecting the response or
        // other data still receive it.
        super.bindValue(data);
    }

    @Override
    public AssemblerBase<AggregatedPositionsRequestTO, AggregatedPositionsResponseTO> getFeed() {
        return positionsFeed;
    }

    @Override
    public Object getCurrentValue() {
        // A new default request is built on every call.
        return new AggregatedPositionsRequestTO();
    }

    @Override
    public BaseViewHolder2[] findBindings(View root) {
        // All four holders bind against the same root with this controller as config. Only the net
        // position details holder also gets DetailsActions.
        return new BaseViewHolder2[]{
                new NetPositionViewHolder(this.context, root, this),
                new QuoteViewHolder2(this.context, root, this),
                new DetailsViewHolder(this.context, root, this, 0),
                new NetPositionDetailsViewHolder(this.context, root, this, new DetailsActions(this))
        };
    }

    @Override
    public ConnectionIndicator createMiniChartHolder() {
        // Cancelling the connection dialog leaves the screen through emptyCallback, the same way a
        // missing position does.
        return new ConnectionIndicator(getAppComponent(), new DialogIndicator(this.context, new DialogIndicator.CancelListener() {
            @Override
            public void onCancel() {
                NetPositionDetailsViewController.this.emptyCallback.clear();
            }
        }));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.net_position_details_layout;
    }
}
