/*
 * Runs PipestoneClientModelImpl against a StandInServer loaded from the shared seed file, with one
 * environment entry pointing at the server's local port. Each test starts the model, authorizes
 * the demo login and waits for the first state past Idle. The server's console output is captured
 * so a test can check which version the client asked for.
 */
package com.fenvetro.dxmarket.client.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

import app.core.AppPreferences2;
import app.core.ClientInfo;
import app.core.EnvironmentEntry;
import app.core.EnvironmentModel;
import app.core.LoginController.LoginState;
import app.core.SocketAddress;
import stubs.server.Answers;
import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * The client model against the stand-in server: start() connects to the selected environment, asking
 * for the selected API version, and the authorization data is sent as the login of the session that
 * became active.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PipestoneClientModelImplTest {
    private StandInServer server;
    private PipestoneClientModelImpl model;
    /**
     * Wrapped in an autoflushing PrintStream, this buffer holds everything the server has printed
     * so far whenever a test reads it.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();

    @Before
    public void start() throws Exception {
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(serverLog, true)).start(0, -1, 50);
        // The address is built from server.port() after start, so it uses whatever port the server
        // bound.
        EnvironmentModel environments = new EnvironmentModel(new AppPreferences2(RuntimeEnvironment.getApplication()),
                Collections.singletonList(new EnvironmentEntry("local", new SocketAddress("127.0.0.1:" + server.port(), null))), 7);
        model = new PipestoneClientModelImpl(environments, new ClientInfo("a", "b", "c", "d", "e", "f", "g"), 0);
    }

    @After
    public void stop() {
        model.onCancel();
        server.close();
    }

    private LoginState login(String password) {
        // start must have completed before authorize sends the credentials.
        model.start().blockingAwait();
        model.authorize(new CredentialsTO("demo", password));
        // Skipping Idle makes the first value the outcome of the login; the 10 second timeout
        // turns a silent server into a failure instead of a hang.
        return model.observeState().filter(state -> state != LoginState.Idle.INSTANCE)
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void rightPasswordIsAuthorizedWithTheServersAccount() {
        LoginState state = login("demo123");

        assertEquals("1001", ((LoginState.Authorized) state).getResult().permissions.findValue(".selected_account"));
        // The log is passed as the failure message, and the version looked for is the 7 given to
        // EnvironmentModel.
        assertTrue(serverLog.toString(), serverLog.toString().contains(", version 7,"));
    }

    @Test
    public void wrongPasswordIsInvalidWithTheServersError() {
        LoginState state = login("wrong");

        // The cast fails if the login ended in any state other than Invalid.
        assertEquals(Answers.INVALID_CREDENTIALS, ((LoginState.Invalid) state).getError().getCode());
    }
}
