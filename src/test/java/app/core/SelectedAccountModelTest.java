/*
 * Tests SelectedAccountModel.selectAccount against a LoopbackPeer that plays the server on the
 * client's connection. Each model starts from stored account index 1. Choosing another account
 * stores the new index at once and sends an AccountChangeRequestTO inside an ActionRequest. The
 * returned stream completes only after the peer answers with an ActionResult for that action.
 * Choosing the account already stored completes straight away, without the client even being
 * started.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeResponseTO;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelectedAccountModelTest {
    /**
     * Real preferences over the Robolectric application, shared by the model and the assertions.
     */
    private final ApplicationPreferences prefs = new AppPreferences2(RuntimeEnvironment.getApplication());
    private final PipestoneClientImpl client = LoopbackPeer.client();
    /**
     * Only the connecting test creates a peer, so close checks it for null.
     */
    private LoopbackPeer peer;

    @After
    public void close() throws Exception {
        client.stop();
        if (peer != null) peer.close();
    }

    private SelectedAccountModel model() {
        // Every model starts on account 1, the one the same-account test picks again.
        prefs.accountIndex().set(1);
        // The two sources passed in never emit, so selectAccount is the only thing that drives the
        // model.
        return new SelectedAccountModel(prefs, Observable.never(), Observable::never, new OrderRequestSender(client));
    }

    @Test
    public void anotherAccountIsKeptAndRequestedFromTheServer() throws Exception {
        peer = new LoopbackPeer();
        client.start(Collections.singletonList(peer.spec()));
        // The peer accepts the client's connection before the account is chosen.
        peer.accept(true);
        TestObserver<Void> switched = model().selectAccount(2, "ACC-2").test();

        ActionRequest action = peer.reads(ActionRequest.class);
        AccountChangeRequestTO request = (AccountChangeRequestTO) action.payload;
        assertEquals(2, request.accountKey.accountId);
        assertEquals("ACC-2", request.accountKey.code);
        // The index has already moved to 2 while the request is still unanswered.
        assertEquals(2, prefs.accountIndex().get());
        ActionResult reply = new ActionResult();
        // The reply copies actionId and performerId from the request, so it answers that very
        // action.
        reply.actionId = action.actionId;
        reply.performerId = action.performerId;
        reply.payload = new AccountChangeResponseTO();
        peer.sends(reply);

        // The reply is handled asynchronously, so this waits up to 5 s for the stream to finish.
        assertTrue(switched.await(5, TimeUnit.SECONDS));
        switched.assertComplete();
    }

    @Test
    public void theSameAccountCompletesAtOnceWithoutARequest() {
        // No client or peer is running here, so a plain completion shows that no round trip was
        // needed.
        model().selectAccount(1, "ACC-1").test().assertComplete();
        assertEquals(1, prefs.accountIndex().get());
    }
}
