/*
 * Builds an authorized session around a given client for Robolectric tests and can open the main
 * shell activity on it. `authorize` replaces the running app's scope with an `AuthorizedScope`
 * that keeps the old scope's services. Its login controller and session stubs hand back the
 * caller's client and state stream. `shell` calls `authorize` before building the activity, so the
 * activity starts up against the new scope and the preset account id. The caller owns the `calls`
 * list and reads "logout", "restart" and "exit" from it in the order they happened.
 */
package com.fenvetro.dxmarket.client.ui.autorized.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.core.*;

import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelActionsImpl;
import com.fenvetro.dxmarket.client.transport.watchlist.PipestoneWatchlistModelObservablesImpl;
import com.fenvetro.dxmarket.client.ui.app.AppScope;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: puts an authorized scope on the app around a given client, as MainFlowStateConsumer
 * does after a login, and opens the shell on it. Logout, restart and exit are written into calls.
 */
public final class AuthorizedSession {
    private AuthorizedSession() { }

    /**
     * Reads the current scope before replacing it, because the new scope is built from that
     * scope's services, activity provider, settings and navigator. Returns the same `App`
     * instance, now holding the authorized scope.
     */
    public static App authorize(PipestoneClient client, Observable<LoginController.LoginState> state, List<String> calls) {
        Application application = RuntimeEnvironment.getApplication();
        App app = (App) application;
        AppScope appScope = app.getScope();
        // Stub login controller that only forwards the client and the caller's state stream. Every
        // other call is inert: `start` completes at once, navigation never emits and the next step
        // is null. Only `onLogout` leaves a trace, by appending "logout" to calls.
        LoginController login = new LoginController() {
            @Override public PipestoneClient pipestoneClient() { return client; }
            @Override public Observable<LoginState> observeState() { return state; }
            @Override public void onCancel() { }
            @Override public void onRetry() { }
            @Override public LoginStep getNextStep() { return null; }
            @Override public void onLogout() { calls.add("logout"); }
            @Override public Completable start() { return Completable.complete(); }
            @Override public void authorize(com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO data) { }
            @Override public Observable<LoginStep> observeNavigation() { return Observable.never(); }
        };
        // Session object the scope reaches the login controller and the client through; both are
        // the same instances the caller passed in.
        ExchangeProvider session = new ExchangeProvider() {
            @Override public LoginController getLoginController() { return login; }
            @Override public PipestoneClient getClient() { return client; }
        };
        // Each per-session service is passed as a lambda, so it is built only when the scope asks
        // for it, and every one is built on the caller's client. The restart and exit callbacks
        // are Kotlin functions, so they must return `Unit.INSTANCE` after recording their name.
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
                () -> { calls.add("restart"); return Unit.INSTANCE; },
                () -> { calls.add("exit"); return Unit.INSTANCE; }));
        // Sets the selected account id and the navigator entry under that same id to "demo" before
        // any activity exists, so the shell built afterwards reads them at start-up.
        appScope.getSettings2().getSelectedAccountId().set("demo");
        appScope.getNavigator().get("demo").setUserName("demo");
        return app;
    }

    /**
     * Same arguments as `authorize`. The returned activity has gone through the full Robolectric
     * setup and has had its main looper drained.
     */
    public static SmartphoneSideNavigationActivity shell(PipestoneClient client, Observable<LoginController.LoginState> state, List<String> calls) {
        authorize(client, state, calls);
        // `setup()` drives the activity through create, start, resume and visible in one call.
        SmartphoneSideNavigationActivity activity =
                Robolectric.buildActivity(SmartphoneSideNavigationActivity.class).setup().get();
        // Runs everything the start-up posted to the main looper, so callers can look up views at
        // once.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
