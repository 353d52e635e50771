/*
 * Runs QuickFlowModelImpl over a LoginModel2Impl connected to a StandInServer. It checks which
 * screen the quick login starts on and how a login through it ends. The AuthStorage saves nothing
 * and holds no data, and the Store reads security settings from UserPrefsProvider, using the demo
 * login's as the current ones. logIn starts a login and waits on LoginModel2Impl's state, while
 * the tests watch the quick model's own state, error and account streams.
 */
package com.fenvetro.dxmarket.client.ui.autorized;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.taldalin.dx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.core.AccountSession.SessionState;
import app.core.AppPreferences2;
import app.core.AuthStorage;
import app.core.ClientInfo;
import app.core.EnvironmentEntry;
import app.core.EnvironmentModel;
import app.core.ErrorMessage;
import app.core.LoginController;
import app.core.NavigationDirection;
import app.core.ProviderRegistry;
import app.core.QuickFlowFunctions;
import app.core.ScopeHolder;
import app.core.SecuritySettings;
import app.core.SocketAddress;
import app.core.Store;
import app.core.UserPrefsProvider;
import io.reactivex.observers.TestObserver;
import stubs.server.Market;
import stubs.server.StandInServer;

/** The quick login: the stored authorization data logs in again once the passcode is accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickFlowModelImplTest {
    private StandInServer server;
    private LoginModel2Impl login;
    private QuickFlowModelImpl quick;

    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server's log goes to a buffer that is never read.
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        AppPreferences2 preferences = new AppPreferences2(context);
        EnvironmentModel environments = new EnvironmentModel(preferences, Collections.singletonList(
                new EnvironmentEntry("local", new SocketAddress("127.0.0.1:" + server.port(), null))), 7);
        // With no saved authorization data, the credentials each test passes are the only login
        // data.
        login = new LoginModel2Impl(environments, new ClientInfo("a", "b", "c", "d", "e", "f", "g"), new AuthStorage() {
            @Override public void clear() { }
            @Override public AbstractAuthorizationDataTO getAuthorizationData() { return null; }
            @Override public int getStatus() { return 0; }
            @Override public void saveAuthorization(String appKey, AbstractAuthorizationDataTO to) { }
        });
        UserPrefsProvider users = new UserPrefsProvider(new ProviderRegistry(context, preferences), context);
        quick = new QuickFlowModelImpl(login, new Store() {
            @Override public SecuritySettings get(String loginId) { return users.get(loginId); }
            // getCurrent always gives the demo login's settings, the same login the tests use.
            @Override public SecuritySettings getCurrent() { return users.get("demo"); }
        });
    }

    @After
    public void stop() {
        // blockingFirst reads the current state; a LoggedIn state has its client cancelled before
        // the reset and before the server closes.
        ScopeHolder.State state = login.getState().blockingFirst();
        if (state instanceof ScopeHolder.State.LoggedIn) ((ScopeHolder.State.LoggedIn) state).client.onCancel();
        login.reset();
        server.close();
    }

    private void logIn(String storedPassword) {
        quick.login(new CredentialsTO("demo", storedPassword));
        // Either outcome ends the wait, and the 10 second timeout turns a login that never
        // finishes into an error.
        login.getState().filter(s -> s instanceof ScopeHolder.State.LoggedIn || s instanceof ScopeHolder.State.Failed)
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void withTheFingerprintOffTheQuickLoginOpensOnThePasscodeScreen() throws Exception {
        // The first state is mapped to a navigation direction; nothing in setup turns the
        // fingerprint on, so the demo login's default settings apply.
        NavigationDirection screen = QuickFlowFunctions.SESSION_STATE_MAPPER.apply(quick.getState().blockingFirst());

        assertEquals(R.id.show_enter_passcode, ((NavigationDirection.DXDirection) screen).getNav().getActionId());
    }

    @Test
    public void acceptedPasscodeLogsInWithTheStoredDataAndSelectsTheClient() {
        // Subscribing before logIn captures every emission, so the count and the full list below
        // are exact.
        TestObserver<LoginController> selected = quick.getSelectedAccount().test();
        TestObserver<SessionState> screens = quick.getState().test();
        logIn("demo123");
        selected.assertValueCount(1);
        // Exactly Loading then Authorized, with nothing before, between or after.
        assertEquals(Arrays.asList(SessionState.Loading.INSTANCE, SessionState.Authorized.INSTANCE), screens.values());
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndGoesBackToThePasscode() {
        TestObserver<ErrorMessage> errors = quick.getError().test();
        TestObserver<SessionState> screens = quick.getState().test();
        logIn("wrong");
        errors.assertValueCount(1);
        // After the refusal the last state is Loading again; only that last value is checked.
        assertEquals(SessionState.Loading.INSTANCE, screens.values().get(screens.values().size() - 1));
    }
}
