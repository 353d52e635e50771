/*
 * RxJava Function that turns a view effect into a portfolio toolbar state stream, with behaviour
 * chosen by kind. For kind 0 it joins the latest view mode, expand/collapse state, selected
 * account and expanded state through FlowMapper.MAPPER_5. Any other kind returns the bare
 * expand/collapse stream. In both modes any effect other than Idle or Closed throws
 * NoWhenBranchMatchedException.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar.PortfolioToolbarExchangeImpl;

import kotlin.NoWhenBranchMatchedException;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

public final class PortfolioStateMapper<R> implements Function<EventsScreenContract.ViewEffect, Observable<R>> {
    public final int kind;
    public final PortfolioToolbarExchangeImpl exchange;

    public PortfolioStateMapper(PortfolioToolbarExchangeImpl portfolioToolbarExchangeImpl, int i) {
        this.kind = i;
        this.exchange = portfolioToolbarExchangeImpl;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Observable<R> apply(EventsScreenContract.ViewEffect obj) {
        // Only 0 selects the combined stream; every other value, negatives included, takes the
        // default branch.
        switch (this.kind) {
            case 0: {
                PortfolioToolbarExchangeImpl portfolioToolbarExchangeImpl = this.exchange;
                EventsScreenContract.ViewEffect viewEffect = obj;
                Observable observable;
                // Idle (the orders page) selects the orders streams and Closed (the positions page)
                // the positions streams; both branches combine view mode, expand state, selected
                // account and empty flag through the same combiner.
                if (Intrinsics.areEqual(viewEffect, EventsScreenContract.ViewEffect.Idle.INSTANCE)) {
                    // combineLatest emits nothing until each of the four sources has emitted once,
                    // then re-emits whenever any of them changes.
                    observable = Observable.combineLatest(portfolioToolbarExchangeImpl.getOrdersViewMode().getState(), portfolioToolbarExchangeImpl.getOrdersExpandCollapseExchange().getState(), portfolioToolbarExchangeImpl.getSelectedAccountToolbarExchange().getState(), portfolioToolbarExchangeImpl.getOrdersExpandedState(), FlowMapper.MAPPER_5);
                } else {
                    if (!Intrinsics.areEqual(viewEffect, EventsScreenContract.ViewEffect.Closed.INSTANCE)) {
                        // An exception thrown from apply reaches the downstream subscriber as
                        // onError through the RxJava operator that calls this function.
                        throw new NoWhenBranchMatchedException();
                    }
                    observable = Observable.combineLatest(portfolioToolbarExchangeImpl.getPositionsViewMode().getState(), portfolioToolbarExchangeImpl.getPositionsExpandCollapseExchange().getState(), portfolioToolbarExchangeImpl.getSelectedAccountToolbarExchange().getState(), portfolioToolbarExchangeImpl.getPositionsExpandedState(), FlowMapper.MAPPER_5);
                }
                // The unchecked cast relies on the caller's R matching MAPPER_5's output type; a
                // mismatch surfaces as ClassCastException where items are consumed.
                return (Observable<R>) observable;
            }
            default: {
                PortfolioToolbarExchangeImpl portfolioToolbarExchangeImpl = this.exchange;
                EventsScreenContract.ViewEffect viewEffect = obj;
                // This branch returns only the expand state, with no view mode, account or empty
                // flag.
                Observable<PortfolioState.ExpandCollapseState> state;
                if (Intrinsics.areEqual(viewEffect, EventsScreenContract.ViewEffect.Idle.INSTANCE)) {
                    state = portfolioToolbarExchangeImpl.getOrdersExpandCollapseExchange().getState();
                } else {
                    if (!Intrinsics.areEqual(viewEffect, EventsScreenContract.ViewEffect.Closed.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    state = portfolioToolbarExchangeImpl.getPositionsExpandCollapseExchange().getState();
                }
                // Here R must match PortfolioState.ExpandCollapseState for the cast to hold
                // downstream.
                return (Observable<R>) state;
            }
        }
    }
}
