package com.fenvetro.dxmarket.client.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.login.fragment.LoginFormFragment;
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.taldalin.dx.databinding.AuthLoginContainerBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.core.ActivityComponents;
import app.core.AppInfo;
import app.core.AppPreferences2;
import app.core.AuthStorage;
import app.core.BaseFragmentTest;
import app.core.ClientInfo;
import app.core.EnvironmentEntry;
import app.core.EnvironmentModel;
import app.core.KeyboardDelegate;
import app.core.LoginController;
import app.core.MessageDisplay;
import app.core.NavHost;
import app.core.ScopeHolder;
import app.core.SocketAddress;
import app.core.Toolbar2;
import app.core.ToolbarBinding;
import stubs.server.Market;
import stubs.server.StandInServer;

/** The login flow against the stand-in server: a good login closes the flow with the authorized client, a wrong one stays on the form. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowCoordinatorTest {

    /** The activity components the flow's progress page asks for (its toolbar). */
    public static class Host extends BaseFragmentTest.Host implements ActivityComponents {
        /**
         * Keyboard and navigator are null here; the message display drops every message.
         */
        @Override public KeyboardDelegate getKeyboard() { return null; }
        @Override public MessageDisplay getMessageDisplay() { return message -> { }; }
        @Override public NavHost navigator() { return null; }
        /**
         * Every toolbar method does nothing, so toolbar calls from the progress page complete
         * without any real toolbar.
         */
        @Override public ToolbarBinding getActionBarBinding() {
            return new ToolbarBinding() {
                @Override public void setupToolbar() { }
                @Override public void applyToolbarState(Toolbar2 state) { }
                @Override public void invalidateFor(Toolbar2 screen) { }
            };
        }
    }

    private StandInServer server;
    private Host host;
    private LoginModel2Impl model;
    /**
     * Receives each state the flow closes with, through closed::add; a blocking queue lets the
     * test thread wait for one.
     */
    private final LinkedBlockingQueue<LoginFlowCoordinator.LoginFlowState> closed = new LinkedBlockingQueue<>();
    private AuthLoginContainerBinding container;

    @Before
    public void showTheFlow() throws Exception {
        // Server output goes to a buffer that is never read.
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        host = Robolectric.buildActivity(Host.class).setup().get();
        AppPreferences2 preferences = new AppPreferences2(host);
        // One environment named "local" at the loopback address and the port the server reports.
        EnvironmentModel environments = new EnvironmentModel(preferences, Collections.singletonList(
                new EnvironmentEntry("local", new SocketAddress("127.0.0.1:" + server.port(), null))), 7);
        // The auth store saves nothing and returns null data and status 0, so no stored login is
        // present.
        model = new LoginModel2Impl(environments, new ClientInfo("a", "b", "c", "d", "e", "f", "g"), new AuthStorage() {
            @Override public void clear() { }
            @Override public AbstractAuthorizationDataTO getAuthorizationData() { return null; }
            @Override public int getStatus() { return 0; }
            @Override public void saveAuthorization(String appKey, AbstractAuthorizationDataTO to) { }
        });
        // The second argument, closed::add, is the callback that receives the flow's closing
        // state.
        LoginFlowCoordinator flow = new LoginFlowCoordinator(new LoginScope.InitialData(
                () -> environments, model, () -> preferences, () -> new AppInfo(host, preferences)), closed::add);
        // commitNow plus an idle lets the flow navigate to its form before the form is looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, flow).commitNow();
        ShadowLooper.idleMainLooper();
        // The form is the primary navigation fragment of the coordinator's own primary navigation
        // fragment: two nested navigation hosts.
        LoginFormFragment form = (LoginFormFragment) flow.getChildFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        container = form.getBinding().loginContainer;
    }

    @After
    public void stop() {
        // The model is reset first and the server closed second, after each test.
        model.reset();
        server.close();
    }

    /**
     * Always logs in as "demo"; only the password varies between the tests.
     */
    private void login(String password) {
        container.authEmail.value.setText("demo");
        container.authPassword.value.setText(password);
        container.loginAuthbutton.performClick();
    }

    @Test
    public void aGoodLoginClosesTheFlowWithTheAuthorizedClient() throws Exception {
        login("demo123");
        // poll returns null after ten seconds without a close, and the getClient call below then
        // throws.
        LoginFlowCoordinator.LoginFlowState state = closed.poll(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        LoginController client = ((LoginFlowCoordinator.LoginFlowState.LoggedIn) state).getClient();
        assertTrue(client.observeState().blockingFirst() instanceof LoginController.LoginState.Authorized);
        // Cancels the authorized client once the check is done.
        client.onCancel();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageUnderThePasswordAndStaysInTheFlow() {
        login("wrong");
        // Blocks until the model reports Failed. After ten seconds the timeout errors the stream,
        // and blockingFirst throws.
        model.getState().filter(s -> s instanceof ScopeHolder.State.Failed).timeout(10, TimeUnit.SECONDS).blockingFirst();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, container.authPassword.error.getVisibility());
        assertFalse(container.authPassword.error.getText().toString().isEmpty());
        // No state was offered to the queue, so the flow did not close on the wrong password.
        assertTrue(closed.isEmpty());
    }
}
