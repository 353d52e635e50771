/*
 * Tests RetryingCompletableSource, which takes a notification channel creator, a source of push
 * registrations, a session and a push sender. The first test lets MaybeFactory read the token
 * under the shadowed Firebase services and checks that the logged-in client stored it on
 * StandInServer. The second test uses a fixed registration and no client, and checks the disabling
 * send and the two-second timeout. The last test checks that MaybeFactory alone errors.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;
import com.taldalin.dx.DeviceTokenService;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.observers.TestObserver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Market;
import stubs.server.StandInServer;

/**
 * Session start registers the device's push token (MaybeFactory's answer, from the device's token
 * service stand-in) through the session's client on the stand-in server, which keeps it; without a
 * Firebase app (no stand-in) the registration fails; logout switches pushes off and gives up
 * after two seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryingCompletableSourceTest {
    /**
     * A fixed registration with device "device" and token "token", answering at once.
     */
    private static final EventSource2 REGISTRATION = () -> Maybe.just(new PushRegistration("device", "token"));

    /**
     * Every LoginController method on this proxy returns the given client, or null when none is
     * given.
     */
    private static LoginController session(PipestoneClient client) {
        return (LoginController) Proxy.newProxyInstance(LoginController.class.getClassLoader(),
                new Class<?>[]{LoginController.class}, (proxy, method, args) -> client);
    }

    @Test
    @Config(shadows = {DeviceTokenService.Messaging.class, DeviceTokenService.Installations.class})
    public void sessionStartRegistersTheDevicesTokenOnTheSessionsServer() throws Exception {
        Market market = Market.load(Paths.get("../stubs/server/seed.json"), 7);
        StandInServer server = new StandInServer(market, new PrintStream(new ByteArrayOutputStream())).start(0, -1, 3_600_000);
        // The client is already logged in as the user whose settings are read below.
        PipestoneClientImpl client = LoopbackPeer.loggedIn(server.port());
        try {
            // The sender never completes, so the PUSH_TOKEN setting checked below has to come
            // through the session's client. blockingAwait waits up to five seconds and its result
            // is ignored.
            new RetryingCompletableSource(new NotificationChannelCreator(RuntimeEnvironment.getApplication()), new MaybeFactory(),
                    new SessionWrapper(session(client)), (id, token, off) -> Completable.never()).prepare().blockingAwait(5, TimeUnit.SECONDS);

            PushNotificationSettingTO push = (PushNotificationSettingTO) market.settings("demo").get("PUSH_TOKEN");
            // The expected values are whatever the shadowed Firebase services return.
            assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), push.token);
            assertEquals(FirebaseInstallations.getInstance().getId().getResult(), push.deviceId);
            assertTrue(push.register);
        } finally {
            client.stop();
            server.close();
        }
    }

    @Test
    public void logoutSwitchesPushesOffAndCompletesAfterTwoSecondsWithoutAnAnswer() throws Exception {
        List<String> sent = new ArrayList<>();
        // No client stands behind this session, and the sender only logs and never completes.
        TestObserver<Void> off = new RetryingCompletableSource(new NotificationChannelCreator(RuntimeEnvironment.getApplication()), REGISTRATION,
                new SessionWrapper(session(null)), (id, token, disabling) -> {
                    sent.add(id + "/" + token + "/" + disabling);
                    return Completable.never();
                }).subscribeNotifications().test();

        // The sender is called at subscription with disabling set to true.
        assertEquals(Collections.singletonList("device/token/true"), sent);
        // Not done after one second, but done within three more, which brackets the two-second
        // give-up.
        assertFalse(off.await(1, TimeUnit.SECONDS));
        assertTrue(off.await(3, TimeUnit.SECONDS));
        off.assertComplete();
    }

    @Test
    public void withoutAFirebaseAppTheRegistrationFails() throws Exception {
        // No shadows are configured here, so the Firebase calls fail and the registration ends in
        // IllegalStateException within five seconds.
        TestObserver<PushRegistration> registration = new MaybeFactory().getEvents().test();

        assertTrue(registration.await(5, TimeUnit.SECONDS));
        registration.assertError(IllegalStateException.class);
    }
}
