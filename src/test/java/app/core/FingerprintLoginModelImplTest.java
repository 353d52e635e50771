/*
 * Drives FingerprintLoginModelImpl end to end. It wraps a real LoginModel2Impl aimed at a
 * StandInServer on a local port, reads saved credentials from an in-memory AuthStorage, and takes
 * sensor answers from a PublishSubject. Each test builds a fresh model, triggers the fingerprint
 * path, and waits until the login reaches LoggedIn or Failed. It then checks the order of screen
 * states, and the @After method cancels any logged-in client, resets the login and closes the
 * server.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl;
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;

import org.junit.After;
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

import app.core.FingerprintLoginModel.State;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import stubs.server.Market;
import stubs.server.StandInServer;

/** Fingerprint quick login against the stand-in server; the sensor's answers are fed as results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerprintLoginModelImplTest {
    /**
     * Handed to the model through its constructor; a test emits on it to act as the fingerprint
     * sensor.
     */
    private final PublishSubject<VerificationResult> sensor = PublishSubject.create();
    private StandInServer server;
    private LoginModel2Impl login;

    /**
     * Sets the server and login fields that stop relies on, so every test must call it once. The
     * environment entry uses server.port() so it points at whatever port the server got.
     */
    private FingerprintLoginModelImpl model(AbstractAuthorizationDataTO stored) throws Exception {
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7),
                new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        EnvironmentModel environments = new EnvironmentModel(new AppPreferences2(RuntimeEnvironment.getApplication()),
                Collections.singletonList(new EnvironmentEntry("local", new SocketAddress("127.0.0.1:" + server.port(), null))), 7);
        // Hands back the credentials the test chose and ignores saves and clears, so a login
        // attempt can't change what the next read returns.
        AuthStorage storage = new AuthStorage() {
            @Override public void clear() { }
            @Override public AbstractAuthorizationDataTO getAuthorizationData() { return stored; }
            @Override public int getStatus() { return 0; }
            @Override public void saveAuthorization(String appKey, AbstractAuthorizationDataTO to) { }
        };
        login = new LoginModel2Impl(environments, new ClientInfo("a", "b", "c", "d", "e", "f", "g"), storage);
        return new FingerprintLoginModelImpl(login, storage, sensor);
    }

    @After
    public void stop() {
        // A client is cancelled only when the login got through; a failed login has none, and
        // reset and close run either way.
        ScopeHolder.State state = login.getState().blockingFirst();
        if (state instanceof ScopeHolder.State.LoggedIn) ((ScopeHolder.State.LoggedIn) state).client.onCancel();
        login.reset();
        server.close();
    }

    private void awaitLoginEnd() {
        // Waits for the login to end either way; after ten seconds blockingFirst throws a timeout
        // instead of hanging the test.
        login.getState().filter(s -> s instanceof ScopeHolder.State.LoggedIn || s instanceof ScopeHolder.State.Failed)
                .timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void confirmedFingerprintLogsInWithTheStoredData() throws Exception {
        FingerprintLoginModelImpl model = model(new CredentialsTO("demo", "demo123"));
        TestObserver<LoginController> clients = model.events().test();
        // distinctUntilChanged drops repeated states, so the expected list holds each screen once.
        TestObserver<State> screens = model.getState().distinctUntilChanged().test();

        model.onFingerprintConfirmed();
        awaitLoginEnd();

        clients.assertValueCount(1);
        // FINGERPRINT first, then PROGRESS once confirmed; the successful login adds no further
        // screen and hands out exactly one LoginController.
        assertEquals(Arrays.asList(State.FINGERPRINT, State.PROGRESS), screens.values());
    }

    @Test
    public void sensorLockoutAndRefusedStoredLoginFallBackToTheForm() throws Exception {
        // The stored password is not demo123, the one the logged-in test uses, so the server
        // refuses this stored login.
        FingerprintLoginModelImpl model = model(new CredentialsTO("demo", "changed"));
        TestObserver<State> screens = model.getState().test();

        // The lockout sends the screen to LOGIN_FORM. Confirming afterwards still tries the stored
        // login, shown as PROGRESS, and the refusal returns to LOGIN_FORM. No distinctUntilChanged
        // is applied here, so all four emissions are checked in order.
        sensor.onNext(VerificationResult.VERIFICATION_LOCKOUT);
        model.onFingerprintConfirmed();
        awaitLoginEnd();

        assertEquals(Arrays.asList(State.FINGERPRINT, State.LOGIN_FORM, State.PROGRESS, State.LOGIN_FORM), screens.values());
    }
}
