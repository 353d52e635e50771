/*
 * Tests OnboardingPresenter on top of a real LoginModel2Impl that logs in to a local StandInServer
 * through a one-entry EnvironmentModel, with an AuthStorage that stores nothing. logIn subscribes
 * to the onboarding states before starting the login and blocks until the login model reports
 * LoggedIn or Failed, so the returned observer holds every step. The tests then call the passcode
 * and fingerprint callbacks in order and compare the recorded states, while stop() cancels any
 * logged-in client, resets the model and closes the server.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.core.OnboardingContract.OnboardingState;
import io.reactivex.observers.TestObserver;
import stubs.server.Market;
import stubs.server.StandInServer;

/** The onboarding after the first login, logging in against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnboardingPresenterTest {
    private StandInServer server;
    private LoginModel2Impl login;
    private OnboardingPresenter onboarding;

    @Before
    public void start() throws Exception {
        // The server's printed log is written to a buffer that nothing reads.
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        AppPreferences2 preferences = new AppPreferences2(RuntimeEnvironment.getApplication());
        // The single environment entry points at the server's own port on the loopback address, so
        // the login has exactly one place to connect to.
        EnvironmentModel environments = new EnvironmentModel(preferences, Collections.singletonList(
                new EnvironmentEntry("local", new SocketAddress("127.0.0.1:" + server.port(), null))), 7);
        // This AuthStorage saves nothing and always answers with null data and status 0.
        login = new LoginModel2Impl(environments, new ClientInfo("a", "b", "c", "d", "e", "f", "g"), new AuthStorage() {
            @Override public void clear() { }
            @Override public AbstractAuthorizationDataTO getAuthorizationData() { return null; }
            @Override public int getStatus() { return 0; }
            @Override public void saveAuthorization(String appKey, AbstractAuthorizationDataTO to) { }
        });
        onboarding = new OnboardingPresenter(login, new AppInfo(RuntimeEnvironment.getApplication(), preferences), preferences);
    }

    @After
    public void stop() {
        // blockingFirst reads the current login state; only a LoggedIn state carries a client,
        // which is cancelled before the model is reset and the server closed.
        ScopeHolder.State state = login.getState().blockingFirst();
        if (state instanceof ScopeHolder.State.LoggedIn) ((ScopeHolder.State.LoggedIn) state).client.onCancel();
        login.reset();
        server.close();
    }

    private TestObserver<OnboardingState> logIn(String password) {
        // Subscribing before the login starts and dropping repeated values makes the observer hold
        // each distinct step, beginning with Idle.
        TestObserver<OnboardingState> steps = onboarding.getState().distinctUntilChanged().test();
        login.login(new CredentialsTO("demo", password));
        // Waits up to 10 s for either end state; a Failed login returns normally as well, which
        // the wrong-password test relies on.
        login.getState().filter(s -> s instanceof ScopeHolder.State.LoggedIn || s instanceof ScopeHolder.State.Failed)
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
        return steps;
    }

    @Test
    public void loginThenPasscodeOfferThenCreationThenFingerprintOfferThenClose() {
        // getLoginState must stay silent through passcode acceptance and creation and emit exactly
        // once after the fingerprint offer is declined.
        TestObserver<LoginController> closed = onboarding.getLoginState().test();
        TestObserver<OnboardingState> steps = logIn("demo123");
        onboarding.onPasscodeAccepted();
        onboarding.onPasscodeCreated();
        closed.assertNoValues();
        onboarding.onFingerPrintDeclined();

        // After LoggedIn the passcode calls and the fingerprint decline add only Started and Done,
        // since distinctUntilChanged hides repeats.
        assertEquals(Arrays.asList(OnboardingState.Idle.INSTANCE, OnboardingState.Loading.INSTANCE,
                OnboardingState.LoggedIn.INSTANCE, OnboardingState.Started.INSTANCE, OnboardingState.Done.INSTANCE), steps.values());
        closed.assertValueCount(1);
    }

    @Test
    public void declinedPasscodeGoesStraightToTheFingerprintOffer() {
        TestObserver<OnboardingState> steps = logIn("demo123");
        // Declining the passcode puts Done straight after LoggedIn, with no Started between them.
        onboarding.onPasscodeDeclined();
        assertEquals(OnboardingState.Done.INSTANCE, steps.values().get(steps.values().size() - 1));
        assertEquals(OnboardingState.LoggedIn.INSTANCE, steps.values().get(steps.values().size() - 2));
    }

    @Test
    public void wrongPasswordStaysOnTheLoginForm() {
        TestObserver<OnboardingState> steps = logIn("wrong");
        // A wrong password falls back to Idle after Loading and never reaches LoggedIn.
        assertEquals(Arrays.asList(OnboardingState.Idle.INSTANCE, OnboardingState.Loading.INSTANCE, OnboardingState.Idle.INSTANCE),
                steps.values());
    }
}
