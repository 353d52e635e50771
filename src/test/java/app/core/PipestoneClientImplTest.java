/*
 * Runs the client against a loopback peer that accepts connections and decodes the frames the
 * client sends. The first test keys a feed before the client starts, drops the connection and
 * checks that the reconnection asks for the same feed again. The second test checks that a start
 * call while connected leaves the logged-in session in place.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;

import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PipestoneClientImplTest extends LoopbackTest {
    @Test
    public void feedSetBeforeConnectingIsAskedForAgainAfterReconnecting() throws Exception {
        // Counts down once per connection, so 2 means the first connection and the reconnection.
        final CountDownLatch connected = new CountDownLatch(2);
        client.addListener(new ConnectionManager.Adapter() {
            @Override
            public void onConnected(Connection session, ConnectionSpec spec) {
                connected.countDown();
            }
        });
        Feed<AccountsRequestTO, AccountsResponseTO> feed = client.getFeed(ApiRequests.accounts);
        // The key is set before start, so the first connection must send the feed on its own.
        feed.setKey(new AccountsRequestTO());
        client.start(Collections.singletonList(peer.spec()));

        peer.accept(true);
        // After connecting, the client creates the assembler first and then sends subscription
        // version 1; the peer reads them in that order.
        int feedId = peer.reads(CreateAssemblerRequest.class).feedId;
        assertEquals(1, peer.reads(SubscriptionRequest.class).version);
        // Hanging up makes the client reconnect, which the second accept answers.
        peer.hangUp();

        peer.accept(true);
        CreateAssemblerRequest create = peer.reads(CreateAssemblerRequest.class);
        // The reconnection reuses the feed id and the assembler type of the first connection.
        assertEquals(feedId, create.feedId);
        assertEquals(AccountsRequestType.INSTANCE.getId(), create.assemblerTypeId);
        SubscriptionRequest again = peer.reads(SubscriptionRequest.class);
        assertEquals(1, again.version);
        // The same key is sent again; the comparison relies on AccountsRequestTO equality.
        assertEquals(new AccountsRequestTO(), again.subscription);
        assertTrue(connected.await(5, TimeUnit.SECONDS));
        // getFeed returns the same instance for the same request, before and after the
        // reconnection.
        assertTrue(feed == client.getFeed(ApiRequests.accounts));
    }

    /** A theme change recreates the shell and the model retries its start; the logged-in connection stays. */
    @Test
    public void aStartWhileConnectedKeepsTheConnection() throws Exception {
        client.start(Collections.singletonList(peer.spec()));
        peer.accept(true);

        // Only one accept happens in this test, so the subscription below can only arrive over the
        // first connection.
        client.start(Collections.singletonList(peer.spec()));
        client.getFeed(ApiRequests.accounts).setKey(new AccountsRequestTO());

        assertEquals(new AccountsRequestTO(), peer.reads(SubscriptionRequest.class).subscription);
    }
}
