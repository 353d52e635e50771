/*
 * Runs PushSettingsUpdater against a LoopbackTest peer. The test reads the ActionRequest the
 * client sends, checks the push setting in its payload, and answers with a matching ActionResult.
 * The Completable must finish only after that answer.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.settings.PushNotificationSettingTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsResponseTO;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class PushSettingsUpdaterTest extends LoopbackTest {
    @Test
    public void theTokenIsRegisteredOnTheServerAsTheDevicesPushSetting() throws Exception {
        // The client and peer come from LoopbackTest; the client connects to the peer's spec.
        client.start(Collections.singletonList(peer.spec()));
        peer.accept(true);
        // The third argument is false, and the sent setting is expected to have register true.
        TestObserver<Void> sent = new PushSettingsUpdater(client, "app.id").updatePushSettings("device", "token", false).test();

        ActionRequest action = peer.reads(ActionRequest.class);
        PushNotificationSettingTO push = (PushNotificationSettingTO) ((UpdateUserSettingsRequestTO) action.payload).settings.get(0).data;
        assertEquals("token", push.token);
        assertEquals("device", push.deviceId);
        assertTrue(push.register);
        // The reply carries the request's actionId and performerId so that it answers that very
        // request.
        ActionResult reply = new ActionResult();
        reply.actionId = action.actionId;
        reply.performerId = action.performerId;
        reply.payload = new UpdateUserSettingsResponseTO();
        peer.sends(reply);

        // Waits up to five seconds for the answer to travel back through the client.
        assertTrue(sent.await(5, TimeUnit.SECONDS));
        sent.assertComplete();
    }
}
