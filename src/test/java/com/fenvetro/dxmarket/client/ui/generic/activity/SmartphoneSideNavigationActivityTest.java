package com.fenvetro.dxmarket.client.ui.generic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.core.*;

import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelActionsImpl;
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelObservablesImpl;
import com.fenvetro.dxmarket.client.ui.app.AppScope;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taldalin.dx.R;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * After login the app holds an authorized scope; the side activity then starts with its four tabs and
 * switching to Search shows the search graph.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SmartphoneSideNavigationActivityTest {

    @Test
    public void startsWithFourTabs() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        App app = (App) application;
        AppScope appScope = app.getScope();
        PipestoneClientImpl client = LoopbackPeer.client();
        LoginController login = new LoginController() {
            @Override public PipestoneClient pipestoneClient() { return client; }
            @Override public Observable<LoginState> observeState() { return Observable.never(); }
            @Override public void onCancel() { }
            @Override public void onRetry() { }
            @Override public LoginStep getNextStep() { return null; }
            @Override public void onLogout() { }
            @Override public Completable start() { return Completable.complete(); }
            @Override public void authorize(com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO data) { }
            @Override public Observable<LoginStep> observeNavigation() { return Observable.never(); }
        };
        ExchangeProvider session = new ExchangeProvider() {
            @Override public LoginController getLoginController() { return login; }
            @Override public PipestoneClient getClient() { return client; }
        };
        app.setScope(new AuthorizedScope(new AuthorizedScope.InitialData(
                appScope, session, appScope, appScope, appScope, appScope, appScope, appScope,
                () -> new PipestoneWatchlistModelActionsImpl(client),
                () -> new PipestoneWatchlistModelObservablesImpl(client),
                () -> new EventsFeedSource(application.getResources(), login),
                () -> new EventsFeedController(client),
                () -> new AccountsRepository(client),
                () -> new OrderRequestSender(client),
                appScope.getActivityProvider(),
                () -> new OrderListHolder(new UserInfoStore(client))),
                () -> Unit.INSTANCE, () -> Unit.INSTANCE));

        appScope.getSettings2().getSelectedAccountId().set("demo");
        appScope.getNavigator().get("demo").setUserName("demo");

        SmartphoneSideNavigationActivity activity =
                Robolectric.buildActivity(SmartphoneSideNavigationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation_view);
        assertEquals(4, tabs.getMenu().size());
        assertEquals(R.id.watchlist, tabs.getSelectedItemId());
        tabs.setSelectedItemId(R.id.search);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.search, activity.getNavController().getGraph().getId());
    }
}
