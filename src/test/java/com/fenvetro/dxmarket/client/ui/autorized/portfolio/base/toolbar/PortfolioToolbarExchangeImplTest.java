/*
 * Feeds PortfolioToolbarExchangeImpl a fixed margin balance, two fixed boolean Observables and
 * user preferences stored under a test-specific name, then records every ToolbarState it emits.
 * The first test steps through refreshViewMode, collapseCurrentSection and showIdle, checking the
 * four states and the saved positions view mode. The second checks that a
 * PreferencesViewModeExchange for orders leaves the positions view mode empty. settingsOf returns
 * the same preferences for every lookup, so whatever key the code asks for, it reads and writes
 * one store.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AccountBalance;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import app.core.AppPreferences;

import app.core.PortfolioToolbarPresenter.ToolbarState;
import app.core.PreferencesViewModeExchange;
import app.core.QuoteStreams;
import app.core.StatefulViewModel;
import app.core.ValueProvider2;
import app.core.WatchlistController;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;

/**
 * The portfolio toolbar: on the positions page the single list offers the net list, the
 * net list offers the single list and expand or collapse; the choice is kept in the user's
 * preferences; an empty page offers nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PortfolioToolbarExchangeImplTest {

    @Test
    public void buttonsFollowViewModeExpandStateAndPage() {
        // A store name unique to this test keeps its saved view mode apart from the other test's
        // store.
        QuoteStreams preferences = new AppPreferences(RuntimeEnvironment.getApplication(), "toolbar-test");
        ValueProvider2 settings = settingsOf(preferences);
        // PlatformType.values()[0] takes the first constant. The test needs only that this balance
        // passes through unchanged into each state.
        AccountBalance balance = new AccountBalance.Margin("USD", "1 000.00", PlatformType.values()[0]);
        StatefulViewModel account = new StatefulViewModel() {
            @Override public Observable<AccountBalance> getState() { return Observable.just(balance); }
            @Override public void refresh() { }
        };
        PortfolioToolbarExchangeImpl toolbar = new PortfolioToolbarExchangeImpl(settings, account,
                Observable.just(false), Observable.just(true));
        TestObserver<ToolbarState> states = toolbar.getState().test();

        toolbar.refreshViewMode();
        toolbar.collapseCurrentSection();
        toolbar.showIdle();

        // Four states are expected: the initial one, then one after each of the three calls, in
        // order.
        states.assertValues(
                new ToolbarState(balance, false, false, true, false),
                new ToolbarState(balance, false, true, false, true),
                new ToolbarState(balance, true, false, false, true),
                new ToolbarState(balance, false, false, false, false));
        // After the steps, the saved positions view mode is the string form of
        // RetryAction.INSTANCE.
        assertEquals(WatchlistController.WatchlistAction.RetryAction.INSTANCE.toString(),
                preferences.positionsViewMode().get());
    }

    /** The orders page's view mode is kept apart: choosing net orders leaves the positions page's choice. */
    @Test
    public void ordersViewModeLeavesThePositionsViewMode() {
        QuoteStreams preferences = new AppPreferences(RuntimeEnvironment.getApplication(), "toolbar-orders");
        PreferencesViewModeExchange orders = new PreferencesViewModeExchange(settingsOf(preferences), 0);
        // The state stream is subscribed before refresh, as with the toolbar.
        orders.getState().test();
        orders.refresh();
        // The positions setting still reads as empty after the orders refresh.
        assertEquals("", preferences.positionsViewMode().get());
    }

    private static ValueProvider2 settingsOf(QuoteStreams preferences) {
        return new ValueProvider2() {
            // All three lookups return the one preferences object, whichever user or key is asked
            // for.
            @Override public QuoteStreams getPrimary() { return preferences; }
            @Override public QuoteStreams getLastLoggedIn() { return preferences; }
            @Override public QuoteStreams get(String key) { return preferences; }
        };
    }
}
