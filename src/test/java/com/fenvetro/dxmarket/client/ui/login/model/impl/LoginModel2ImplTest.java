/*
 * Runs LoginModel2Impl against a StandInServer loaded from a seed file, with the only environment
 * pointing at that server's port. Each test calls login, which sends the credentials and blocks
 * until the model's state stream settles on something other than Idle or Loading. The result is
 * kept in the state field so that stop can cancel a logged-in client before it resets the model
 * and closes the server. The AuthStorage records what the model saves, so a test can check the
 * stored user and token.
 */
package com.fenvetro.dxmarket.client.ui.login.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;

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
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.core.AppInfo;
import app.core.AppPreferences2;
import app.core.AuthStorage;
import app.core.ClientInfo;
import app.core.EnvironmentEntry;
import app.core.EnvironmentModel;
import app.core.LoginController;
import app.core.LoginFlowModel;
import app.core.ScopeHolder;
import app.core.SocketAddress;
import io.reactivex.observers.TestObserver;
import stubs.server.Answers;
import stubs.server.Market;
import stubs.server.StandInServer;

/** The login form's model against the stand-in server: one login, its progress and its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginModel2ImplTest {
    private StandInServer server;
    private LoginModel2Impl model;
    /**
     * The last settled state from login; stop reads it to cancel a LoggedIn client's connection,
     * and it stays null if no test logged in.
     */
    private ScopeHolder.State state;
    /**
     * Written only by the AuthStorage's saveAuthorization; null until the model saves a successful
     * login.
     */
    private String savedUser;
    private AbstractAuthorizationDataTO saved;

    @Before
    public void start() throws Exception {
        // The port is read back through server.port() below rather than fixed here, and the
        // server's printing goes into an in-memory buffer that nothing reads.
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        EnvironmentModel environments = new EnvironmentModel(new AppPreferences2(RuntimeEnvironment.getApplication()),
                Collections.singletonList(new EnvironmentEntry("local", new SocketAddress("127.0.0.1:" + server.port(), null))), 7);
        model = new LoginModel2Impl(environments, new ClientInfo("a", "b", "c", "d", "e", "f", "g"), new AuthStorage() {
            @Override public void clear() { }
            @Override public AbstractAuthorizationDataTO getAuthorizationData() { return null; }
            @Override public int getStatus() { return 0; }
            @Override public void saveAuthorization(String appKey, AbstractAuthorizationDataTO to) { savedUser = appKey; saved = to; }
        });
    }

    @After
    public void stop() {
        // The order matters: the logged-in client is cancelled first, then the model is reset, and
        // only then is the server closed under them.
        if (state instanceof ScopeHolder.State.LoggedIn) ((ScopeHolder.State.LoggedIn) state).client.onCancel();
        model.reset();
        server.close();
    }

    private ScopeHolder.State login(String password) {
        model.login(new CredentialsTO("demo", password));
        // Idle and Loading are filtered out so that blockingFirst returns the outcome. The timeout
        // makes a login that never settles fail after 10 seconds instead of hanging the run.
        state = model.getState().filter(s -> s != ScopeHolder.State.Idle.INSTANCE && s != ScopeHolder.State.Loading.INSTANCE)
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        return state;
    }

    @Test
    public void rightPasswordHandsTheLoggedInClientToTheLoginFlow() {
        AppPreferences2 preferences = new AppPreferences2(RuntimeEnvironment.getApplication());
        // The LoginFlowModel is subscribed before login, so the TestObserver is already listening
        // when the client is handed over.
        TestObserver<LoginController> clients =
                new LoginFlowModel(model, new AppInfo(RuntimeEnvironment.getApplication(), preferences), preferences).getClients().test();

        assertTrue(login("demo123") instanceof ScopeHolder.State.LoggedIn);
        // The flow must receive exactly the client carried in the LoggedIn state, not a separate
        // one.
        clients.assertValue(((ScopeHolder.State.LoggedIn) state).client);
        assertEquals("demo", savedUser);
        // The cast requires the saved authorization to be a CoreSSOTokenTO; any other type, or an
        // empty token, fails the test.
        assertTrue(((CoreSSOTokenTO) saved).token.length() > 0);
    }

    @Test
    public void wrongPasswordFailsWithTheServersError() {
        // The cast to Failed makes an unexpected success fail with an exception, and the code must
        // equal the server's invalid-credentials answer.
        assertEquals(Answers.INVALID_CREDENTIALS, ((ScopeHolder.State.Failed) login("wrong")).error.getCode());
    }
}
