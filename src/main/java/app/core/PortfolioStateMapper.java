package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar.PortfolioToolbarExchangeImpl;

import kotlin.NoWhenBranchMatchedException;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * kind 0 maps a view effect to a combined toolbar stream, and any other kind maps it to a single
 * toolbar state stream.
 */
public final class PortfolioStateMapper implements Function {
    public final int kind;
    public final PortfolioToolbarExchangeImpl exchange;

    public PortfolioStateMapper(PortfolioToolbarExchangeImpl portfolioToolbarExchangeImpl, int i) {
        this.kind = i;
        this.exchange = portfolioToolbarExchangeImpl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                PortfolioToolbarExchangeImpl portfolioToolbarExchangeImpl = this.exchange;
                PortfolioPageState.ViewEffect viewEffect = (PortfolioPageState.ViewEffect) obj;
                Observable observable;
                // Closed selects the orders streams and Idle selects the positions streams; both
                // branches combine header, toolbar, selected account and expanded state through
                // the same combiner.
                if (Intrinsics.areEqual(viewEffect, PortfolioPageState.ViewEffect.Closed.INSTANCE)) {
                    observable = Observable.combineLatest(portfolioToolbarExchangeImpl.getOrdersHeaderExchange().getState(), portfolioToolbarExchangeImpl.getOrdersToolbarExchange().getState(), portfolioToolbarExchangeImpl.selectedAccountToolbarExchange.getState(), portfolioToolbarExchangeImpl.ordersExpandedState, FlowMapper.TOOLBAR_COMBINER);
                } else {
                    if (!Intrinsics.areEqual(viewEffect, PortfolioPageState.ViewEffect.Idle.INSTANCE)) {
                        // Any view effect other than Closed or Idle throws, so adding a new effect
                        // requires a branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                    observable = Observable.combineLatest(portfolioToolbarExchangeImpl.getPositionsHeaderExchange().getState(), portfolioToolbarExchangeImpl.getPositionsToolbarExchange().getState(), portfolioToolbarExchangeImpl.selectedAccountToolbarExchange.getState(), portfolioToolbarExchangeImpl.positionsExpandedState, FlowMapper.TOOLBAR_COMBINER);
                }
                return observable;
            }
            default: {
                PortfolioToolbarExchangeImpl portfolioToolbarExchangeImpl = this.exchange;
                PortfolioPageState.ViewEffect viewEffect = (PortfolioPageState.ViewEffect) obj;
                // This branch returns only the toolbar state, with no header, account or expanded
                // state.
                Observable<PortfolioState.ExpandCollapseState> state;
                if (Intrinsics.areEqual(viewEffect, PortfolioPageState.ViewEffect.Closed.INSTANCE)) {
                    state = portfolioToolbarExchangeImpl.getOrdersToolbarExchange().getState();
                } else {
                    if (!Intrinsics.areEqual(viewEffect, PortfolioPageState.ViewEffect.Idle.INSTANCE)) {
                        // Same rule as the first branch: only Closed and Idle are accepted.
                        throw new NoWhenBranchMatchedException();
                    }
                    state = portfolioToolbarExchangeImpl.getPositionsToolbarExchange().getState();
                }
                return state;
            }
        }
    }
}
