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
import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.exception.ClientRejectedException;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;
import com.fenvetro.pipestone.common.protocol.HandshakeError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.core.ActionChannel;
import app.core.Assembler;
import app.core.AssemblerBase;
import app.core.AssemblerObserver;
import app.core.ClientInfo;
import app.core.ConnectionRequest;
import app.core.ConnectionSettings;
import app.core.Connector;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.EncryptionConfig;
import app.core.FeedId;
import app.core.HandshakeConfig;
import app.core.HandshakeParameters;
import app.core.HandshakeStreams;
import app.core.ItemFactory;
import app.core.ObjectChannel;
import app.core.PacketConnection;
import app.core.PipestoneSession;
import app.core.PlainEncryptionProvider;
import app.core.PlainSocketConnector;
import app.core.SocketStreamPair;
import app.core.StreamDataReader;
import app.core.StreamDataWriter;
import app.core.TransferObject;
import app.core.TransportConfig;
import app.core.VersionedFactoryProvider;
import app.core.ZlibCodecFactory;

/**
 * A client session against a loopback peer that speaks the same handshake and object codec.
 */
public class TransportSessionTest {
    private static final ItemFactory TYPES = new VersionedFactoryProvider();
    private final ExecutorService peerThread = Executors.newSingleThreadExecutor();
    private ServerSocket server;
    private ObjectChannel peer;
    private int peerVersion;
    private final ArrayDeque<TransferObject> received = new ArrayDeque<>();

    @Before
    public void open() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    @After
    public void close() throws Exception {
        server.close();
        peerThread.shutdownNow();
    }

    private PacketConnection connect() throws Exception {
        HandshakeConfig config = new HandshakeConfig(new ZlibCodecFactory(), new PlainEncryptionProvider(),
                new TransportConfig(CompressionMethod.ZLIB, 39, TYPES), new ClientInfo("a", "b", "c", "d", "e", "f", "g"));
        return new Connector(new ConnectionSettings(config)).connect(new ConnectionRequest(
                new PlainSocketConnector(server.getInetAddress().getHostAddress(), server.getLocalPort(), 5000, 5000),
                new HandshakeParameters("test", CompressionMethod.ZLIB, EncryptionConfig.NONE, 39), null));
    }

    /** The peer reads the handshake chunk and answers with one chunk: agreed (ZLIB) or refused. */
    private Future<?> peerHandshake(final boolean agree) {
        return peerThread.submit(() -> {
            HandshakeStreams streams = new HandshakeStreams(new SocketStreamPair(server.accept()));
            streams.input.prepare(true);
            DataReader in = new StreamDataReader(streams.input);
            assertEquals(2, in.readInt());
            assertEquals("test", in.readString());
            for (int i = in.readInt(); i > 0; i--) in.readInt();
            for (int i = in.readInt(); i > 0; i--) { in.readInt(); in.read(new byte[in.readInt()]); }
            int version = in.readInt();
            for (int i = 0; i < 7; i++) in.readString();
            streams.output.handshakeStarted = true;
            DataWriter out = new StreamDataWriter(streams.output);
            int[] reply = agree ? new int[]{0, CompressionMethod.ZLIB.ordinal(), 0, 0, version} : new int[]{1, HandshakeError.Code.UNKNOWN.ordinal()};
            for (int value : reply) out.intCodec.writeInt(value, out);
            if (!agree) out.writeString("refused");
            streams.output.commit();
            if (agree) peer = new ObjectChannel(new ZlibCodecFactory().createCodec(streams, CompressionMethod.ZLIB), TYPES.create(version));
            return null;
        });
    }

    /** Skips other items up to the next of the given type, reading packets as needed. */
    private <T> T peerReads(Class<T> type) throws Exception {
        while (true) {
            if (received.isEmpty()) received.addAll(((Packet) peer.read()).content);
            TransferObject item = received.poll();
            if (type.isInstance(item)) return type.cast(item);
        }
    }

    private void peerSends(TransferObject item) throws Exception {
        Packet packet = new Packet();
        packet.content.add(item);
        packet.version = ++peerVersion;
        packet.validate();
        peer.write(packet);
    }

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

    @Test
    public void feedIsAnsweredAndActionResultRoutedToItsRequest() throws Exception {
        Future<?> handshake = peerHandshake(true);
        PacketConnection connection = connect();
        handshake.get(5, TimeUnit.SECONDS);
        PipestoneSession session = new PipestoneSession(Runnable::run, error -> { }, false);
        TransportSession transport = new TransportSession(connection, session);
        Thread thread = run(transport, new AtomicReference<>());

        final CountDownLatch loaded = new CountDownLatch(1);
        Assembler<AccountsRequestTO, AccountsResponseTO> feed;
        synchronized (session) {
            feed = session.createAssembler(new FeedId<AccountsRequestTO, AccountsResponseTO>(() -> 6, "accounts"));
        }
        feed.subscribeWithKey(new AccountsRequestTO(), new AssemblerObserver.ObserverAdapter<AccountsRequestTO, AccountsResponseTO>() {
            @Override
            public void onLoadSuccess(AssemblerBase<AccountsRequestTO, AccountsResponseTO> f) {
                loaded.countDown();
            }
        });
        assertEquals(6, peerReads(CreateAssemblerRequest.class).assemblerTypeId);
        SubscriptionRequest request = peerReads(SubscriptionRequest.class);
        SubscriptionResponse response = new SubscriptionResponse();
        response.feedId = request.feedId;
        response.requestVersion = request.version;
        response.responseVersion = 1;
        response.response = new AccountsResponseTO();
        peerSends(response);
        assertTrue(loaded.await(5, TimeUnit.SECONDS));
        assertEquals(new AccountsResponseTO(), feed.currentValue());

        final AtomicReference<LoginResultTO> result = new AtomicReference<>();
        final CountDownLatch answered = new CountDownLatch(1);
        ActionChannel<LoginRequestTO, LoginResultTO> login = session.subscribe(() -> 18);
        int actionId = login.send(new LoginRequestTO(new CredentialsTO("trader", "secret"), new AccountKeyTO(0, "")), (req, res) -> {
            result.set(res);
            answered.countDown();
        });
        ActionRequest action = peerReads(ActionRequest.class);
        assertEquals(actionId, action.actionId);
        ActionResult reply = new ActionResult();
        reply.actionId = action.actionId;
        reply.performerId = action.performerId;
        reply.payload = new LoginResultTO(ErrorTO.EMPTY);
        peerSends(reply);
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertEquals(new LoginResultTO(ErrorTO.EMPTY), result.get());

        transport.close();
        thread.join(5000);
    }

    @Test
    public void responseVersionGapEndsTheTransport() throws Exception {
        Future<?> handshake = peerHandshake(true);
        PacketConnection connection = connect();
        handshake.get(5, TimeUnit.SECONDS);
        PipestoneSession session = new PipestoneSession(Runnable::run, error -> { }, false);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = run(new TransportSession(connection, session), failure);
        Assembler<AccountsRequestTO, AccountsResponseTO> feed;
        synchronized (session) {
            feed = session.createAssembler(new FeedId<AccountsRequestTO, AccountsResponseTO>(() -> 6, "accounts"));
        }
        feed.setKey(new AccountsRequestTO());
        SubscriptionRequest request = peerReads(SubscriptionRequest.class);
        SubscriptionResponse response = new SubscriptionResponse();
        response.feedId = request.feedId;
        response.requestVersion = request.version;
        response.responseVersion = 2;
        response.response = new AccountsResponseTO();
        peerSends(response);

        thread.join(5000);
        assertTrue(failure.get().getCause() instanceof IllegalStateException);
    }

    @Test(expected = ClientRejectedException.class)
    public void refusedHandshakeIsReported() throws Exception {
        peerHandshake(false);
        connect();
    }
}
