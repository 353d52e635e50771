/*
 * Runs a real TransportSession on its own thread over a PacketConnection to a LoopbackPeer. The
 * test plays the server: peer.reads returns the next typed message the client wrote, and
 * peer.sends writes a reply. The session's executor is Runnable::run, so callbacks run inline on
 * whatever thread delivers them, and latches and atomics carry them back to the test thread with
 * five-second timeouts. Each test closes the transport and joins its thread, and the @After method
 * closes the peer and stops the peer executor.
 */
package com.fenvetro.pipestone.client.network.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.exception.ClientRejectedException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.core.ActionChannel;
import app.core.Assembler;
import app.core.AssemblerBase;
import app.core.AssemblerObserver;
import app.core.ConnectionRequest;
import app.core.ConnectionSpec;
import app.core.Connector;
import app.core.FeedId;
import app.core.LoopbackPeer;
import app.core.PacketConnection;
import app.core.PipestoneSession;
import app.core.RequestObserver;

/**
 * A client session against a loopback peer that speaks the same handshake and object codec.
 */
public class TransportSessionTest {
    /**
     * A separate single thread for the peer side, so the peer's accept can block while the client
     * connects on the test thread.
     */
    private final ExecutorService peerThread = Executors.newSingleThreadExecutor();
    private LoopbackPeer peer;

    @Before
    public void open() throws Exception {
        peer = new LoopbackPeer();
    }

    @After
    public void close() throws Exception {
        peer.close();
        peerThread.shutdownNow();
    }

    /**
     * Starts peer.accept(agree) on the peer thread before connecting, because each side of the
     * handshake waits on the other. handshake.get waits up to 5 s for the peer's half and rethrows
     * its failure wrapped in an ExecutionException. With agree false, the rejection must come out
     * of the Connector call itself as ClientRejectedException, which refusedHandshakeIsReported
     * expects.
     */
    private PacketConnection connect(boolean agree) throws Exception {
        Future<?> handshake = peerThread.submit(() -> {
            peer.accept(agree);
            return null;
        });
        ConnectionSpec spec = peer.spec();
        PacketConnection connection = new Connector(LoopbackPeer.settings()).connect(new ConnectionRequest(spec.streamOpener, spec.parameters, null));
        handshake.get(5, TimeUnit.SECONDS);
        return connection;
    }

    /**
     * Runs runTransport on a new thread and stores whatever it throws in failure, so a test can
     * check the exception after join. A normal return ends the thread and leaves failure null.
     */
    private Thread run(TransportSession transport, AtomicReference<Throwable> failure) {
        Thread thread = new Thread(() -> {
            try {
                transport.runTransport();
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        thread.start();
        return thread;
    }

    /**
     * Builds the peer's reply to a subscription request. It echoes the feed id and request
     * version, sets the given response version, and carries an empty AccountsResponseTO that tests
     * may replace.
     */
    private SubscriptionResponse answer(SubscriptionRequest request, int responseVersion) {
        SubscriptionResponse response = new SubscriptionResponse();
        response.feedId = request.feedId;
        response.requestVersion = request.version;
        response.responseVersion = responseVersion;
        response.response = new AccountsResponseTO();
        return response;
    }

    @Test
    public void feedIsAnsweredAndActionResultRoutedToItsRequest() throws Exception {
        PipestoneSession session = new PipestoneSession(Runnable::run, error -> { }, false);
        TransportSession transport = new TransportSession(connect(true), session);
        Thread thread = run(transport, new AtomicReference<>());

        final CountDownLatch loaded = new CountDownLatch(1);
        Assembler<AccountsRequestTO, AccountsResponseTO> feed;
        // The session is shared with the running transport thread. The assembler is created while
        // holding the session's monitor.
        synchronized (session) {
            feed = session.createAssembler(new FeedId<AccountsRequestTO, AccountsResponseTO>(() -> 6, "accounts"));
        }
        feed.subscribeWithKey(new AccountsRequestTO(), new AssemblerObserver.ObserverAdapter<AccountsRequestTO, AccountsResponseTO>() {
            @Override
            public void onLoadSuccess(AssemblerBase<AccountsRequestTO, AccountsResponseTO> f) {
                loaded.countDown();
            }
        });
        // Subscribing makes the client send a CreateAssemblerRequest with the FeedId's type id 6
        // and then a SubscriptionRequest, and the peer reads them in that order.
        assertEquals(6, peer.reads(CreateAssemblerRequest.class).assemblerTypeId);
        // Response version 1 answers the first request, completes the load and releases the latch.
        peer.sends(answer(peer.reads(SubscriptionRequest.class), 1));
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        // The published value equals the empty AccountsResponseTO that answer put in.
        assertEquals(new AccountsResponseTO(), feed.currentValue());

        final AtomicReference<LoginResultTO> result = new AtomicReference<>();
        final CountDownLatch answered = new CountDownLatch(1);
        // Action type 18. send returns the action id the peer must echo.
        ActionChannel<LoginRequestTO, LoginResultTO> login = session.subscribe(() -> 18);
        int actionId = login.send(new LoginRequestTO(new CredentialsTO("trader", "secret"), new AccountKeyTO(0, "")), new RequestObserver<LoginRequestTO, LoginResultTO>() {
            @Override
            public void onPerformed(LoginRequestTO request, LoginResultTO response) {
                result.set(response);
                answered.countDown();
            }

            @Override
            public void onLost(LoginRequestTO request) {
            }
        });
        // The reply echoes actionId and performerId, and the session uses them to find the request
        // whose observer gets onPerformed.
        ActionRequest action = peer.reads(ActionRequest.class);
        assertEquals(actionId, action.actionId);
        ActionResult reply = new ActionResult();
        reply.actionId = action.actionId;
        reply.performerId = action.performerId;
        reply.payload = new LoginResultTO(ErrorTO.EMPTY);
        peer.sends(reply);
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertEquals(new LoginResultTO(ErrorTO.EMPTY), result.get());

        // Closing the transport ends runTransport, so the join returns within its 5 s bound.
        transport.close();
        thread.join(5000);
    }

    @Test
    public void responseVersionGapEndsTheTransport() throws Exception {
        PipestoneSession session = new PipestoneSession(Runnable::run, error -> { }, false);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = run(new TransportSession(connect(true), session), failure);
        Assembler<AccountsRequestTO, AccountsResponseTO> feed;
        synchronized (session) {
            feed = session.createAssembler(new FeedId<AccountsRequestTO, AccountsResponseTO>(() -> 6, "accounts"));
        }
        feed.setKey(new AccountsRequestTO());
        // The first answer jumps to response version 2 instead of 1. That gap makes runTransport
        // throw with an IllegalStateException as its cause, which run stores.
        peer.sends(answer(peer.reads(SubscriptionRequest.class), 2));

        thread.join(5000);
        // failure is read after the join. If the thread were still running after 5 s, failure
        // would be null and this line would throw.
        assertTrue(failure.get().getCause() instanceof IllegalStateException);
    }

    @Test
    public void patchIsPublishedOnlyOnceTheLatestRequestIsConfirmed() throws Exception {
        PipestoneSession session = new PipestoneSession(Runnable::run, error -> { }, false);
        TransportSession transport = new TransportSession(connect(true), session);
        Thread thread = run(transport, new AtomicReference<>());
        final AtomicInteger loads = new AtomicInteger();
        final CountDownLatch loaded = new CountDownLatch(1);
        Assembler<AccountsRequestTO, AccountKeyTO> feed;
        synchronized (session) {
            feed = session.createAssembler(new FeedId<AccountsRequestTO, AccountKeyTO>(() -> 6, "accounts"));
        }
        feed.subscribeWithKey(new AccountsRequestTO(), new AssemblerObserver.ObserverAdapter<AccountsRequestTO, AccountKeyTO>() {
            @Override
            public void onLoadSuccess(AssemblerBase<AccountsRequestTO, AccountKeyTO> f) {
                loads.incrementAndGet();
                loaded.countDown();
            }
        });
        SubscriptionRequest first = peer.reads(SubscriptionRequest.class);
        AccountsRequestTO next = new AccountsRequestTO();
        next.displayMetricsCurrency = "EUR";
        // Changing the key before any answer has arrived sends a second SubscriptionRequest,
        // version 2.
        feed.setKey(next);
        SubscriptionRequest second = peer.reads(SubscriptionRequest.class);
        assertEquals(2, second.version);

        // The full answer to request 1 carries old (1, "A"). The answer to request 2 carries
        // updated.copy(old), which must end up as updated (5, "B") once applied on top of old.
        AccountKeyTO old = new AccountKeyTO(1, "A");
        old.validate();
        AccountKeyTO updated = new AccountKeyTO(5, "B");
        updated.validate();
        SubscriptionResponse full = answer(first, 1);
        full.response = old;
        peer.sends(full);
        SubscriptionResponse patch = answer(second, 2);
        patch.response = updated.copy(old);
        peer.sends(patch);

        // The load is reported once, with updated as its value. The full answer to the superseded
        // request 1 alone is not published.
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        assertEquals(updated, feed.currentValue());
        assertEquals(1, loads.get());
        transport.close();
        thread.join(5000);
    }

    /**
     * The peer refuses the handshake, and the client's connect call must throw
     * ClientRejectedException before handshake.get is reached.
     */
    @Test(expected = ClientRejectedException.class)
    public void refusedHandshakeIsReported() throws Exception {
        connect(false);
    }
}
