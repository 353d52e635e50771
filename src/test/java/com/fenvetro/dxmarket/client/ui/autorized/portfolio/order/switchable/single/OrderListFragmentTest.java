package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinatorTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.EventsScreenContract;
import app.core.OrderBatch;
import app.core.PortfolioDataSource;
import app.core.PortfolioState;
import app.core.PortfolioToolbarPresenter;
import app.core.Toolbar2;
import app.core.ToolbarBinding;
import app.core.WatchlistController;
import io.reactivex.Observable;

/** The order list's toolbar buttons reach the portfolio contract as view-mode and expand/collapse commands. */
@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    static final List<String> calls = new ArrayList<>();
    static PortfolioToolbarPresenter toolbar;

    public static class Host extends LoginFlowCoordinatorTest.Host {
        @Override public ToolbarBinding getActionBarBinding() {
            return new ToolbarBinding() {
                @Override public void setupToolbar() { }
                @Override public void applyToolbarState(Toolbar2 state) { toolbar = (PortfolioToolbarPresenter) state; }
                @Override public void invalidateFor(Toolbar2 screen) { }
            };
        }
    }

    static class Contract implements EventsScreenContract {
        @Override public Observable<PortfolioToolbarPresenter.ToolbarState> getState() { return Observable.never(); }
        @Override public Observable<PortfolioState.ExpandCollapseState> getExpandCollapseState() { return Observable.never(); }
        @Override public WatchlistController getPositionsViewMode() { return null; }
        @Override public WatchlistController getOrdersViewMode() { return null; }
        @Override public void refreshViewMode() { calls.add("net"); }
        @Override public void closeViewMode() { calls.add("single"); }
        @Override public void refreshSelectedAccount() { calls.add("account"); }
        @Override public void expandCurrentSection() { calls.add("expand"); }
        @Override public void collapseCurrentSection() { calls.add("collapse"); }
        @Override public void showIdle() { }
        @Override public void showClosed() { }
    }

    @Test
    public void toolbarButtonsReachTheContract() {
        Contract contract = new Contract();
        PortfolioDataSource source = new PortfolioDataSource() {
            @Override public EventsScreenContract getPortfolioExchange() { return contract; }
            @Override public Observable<List<OrderBatch>> getPositionsState() { return Observable.just(Collections.emptyList()); }
            @Override public void onItemAdded(OrderBatch item) { }
            @Override public void onItemRemoved(OrderBatch item) { }
        };
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderListFragment(source)).commitNow();

        toolbar.getAggregateButton().performClick();
        toolbar.getSingleButton().performClick();
        toolbar.getCollapseButton().performClick();
        toolbar.getExpandCollapseButton().performClick();
        toolbar.getSelectedAccountView().performClick();

        assertEquals(List.of("net", "single", "collapse", "expand", "account"), calls);
    }
}
