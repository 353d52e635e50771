/*
 * Listens on a free loopback port and plays the server side of one connection at a time. accept
 * reads and answers the client's handshake, then reads and sends exchange packets over a ZLIB
 * ObjectChannel. The static helpers build the app's client with the same ItemFactory and
 * ClientInfo values, either unstarted or started and logged in. A test starts the client with spec
 * and then calls accept. reads, sends and hangUp need an earlier agreeing accept, because channel
 * is null otherwise.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;

import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;
import com.fenvetro.pipestone.common.protocol.HandshakeError;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Test peer on a loopback port that speaks the client's protocol: it answers the handshake chunk
 * (agreeing ZLIB, or refusing), then reads and sends packets of transfer objects.
 */
public class LoopbackPeer implements AutoCloseable {
    /**
     * Shared by peer and client so both sides map transfer objects with the same factory; accept
     * picks its types by the version the client sends.
     */
    public static final ItemFactory TYPES = new VersionedFactoryProvider();

    public final ServerSocket server;
    public ObjectChannel channel;
    /**
     * Version of the last packet sent; reset to 0 on each accept, so the first packet of a
     * connection carries 1.
     */
    public int sentVersion;
    /**
     * Items already read from a packet but not yet returned by reads; cleared on accept so a new
     * connection never sees an older one's leftovers.
     */
    public final ArrayDeque<TransferObject> received = new ArrayDeque<>();

    public LoopbackPeer() throws IOException {
        // Port 0 lets the system choose a free port, which spec reads back with getLocalPort.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    public ConnectionSpec spec() {
        // The client is asked for ZLIB compression, the method accept agrees to.
        return new ConnectionSpec(new PlainSocketConnector(server.getInetAddress().getHostAddress(), server.getLocalPort(), 5000, 5000),
                new HandshakeParameters("test", CompressionMethod.ZLIB, EncryptionConfig.NONE, 39));
    }

    /** The app's client, not started yet, with the same types and client info as {@link #settings()}. */
    public static PipestoneClientImpl client() {
        SessionFactory factory = new SessionFactory(new SessionIdGenerator(), new PlainEncryptionProvider(),
                new MessageSerializer(TYPES), new ClientInfo("a", "b", "c", "d", "e", "f", "g"));
        // Runnable::run runs each task it is handed at once, on the calling thread.
        return new PipestoneClientImpl(new ProtocolSettings(Runnable::run, false), factory, null);
    }

    /** The app's client, started on the stand-in server at that port and logged in as demo/demo123. */
    public static PipestoneClientImpl loggedIn(int port) throws InterruptedException {
        PipestoneClientImpl client = client();
        client.start(Collections.singletonList(new ConnectionSpec(new PlainSocketConnector("127.0.0.1", port, 5000, 60000),
                new HandshakeParameters("test", CompressionMethod.ZLIB, EncryptionConfig.NONE, 39))));
        // Capacity one: a single login answer is expected.
        BlockingQueue<LoginResultTO> login = new ArrayBlockingQueue<>(1);
        client.<LoginRequestTO, LoginResultTO>getPerformer(() -> 18).createActionId(new LoginRequestTO(new CredentialsTO("demo", "demo123"), new AccountKeyTO(0, "")),
                new RequestObserver<LoginRequestTO, LoginResultTO>() {
                    @Override public void onPerformed(LoginRequestTO request, LoginResultTO response) { login.add(response); }
                    @Override public void onLost(LoginRequestTO request) { }
                });
        // poll returns null after five seconds without an answer, and isSuccess then throws
        // NullPointerException. onLost adds nothing, so a lost request ends the same way.
        assertTrue(login.poll(5, TimeUnit.SECONDS).isSuccess());
        return client;
    }

    public static ConnectionSettings settings() {
        return new ConnectionSettings(new HandshakeConfig(new ZlibCodecFactory(), new PlainEncryptionProvider(),
                new MessageSerializer(TYPES), new ClientInfo("a", "b", "c", "d", "e", "f", "g")));
    }

    /**
     * Accepts a connection and answers its handshake.
     */
    public void accept(boolean agree) throws IOException {
        HandshakeStreams streams = new HandshakeStreams(new SocketStreamPair(server.accept()));
        streams.input.prepare(true);
        DataReader in = new StreamDataReader(streams.input);
        // Reads the handshake field by field in the client's order: an int that must be 2, the
        // name test, a counted list of ints, a counted list of id and byte-array pairs, the
        // version, then seven strings.
        assertEquals(2, in.readInt());
        assertEquals("test", in.readString());
        for (int i = in.readInt(); i > 0; i--) in.readInt();
        for (int i = in.readInt(); i > 0; i--) { in.readInt(); in.read(new byte[in.readInt()]); }
        int version = in.readInt();
        for (int i = 0; i < 7; i++) in.readString();
        streams.output.handshakeStarted = true;
        DataWriter out = new StreamDataWriter(streams.output);
        // The agreeing reply echoes back the version the client sent; the refusing reply carries
        // an error code, then the text refused.
        int[] reply = agree ? new int[]{0, CompressionMethod.ZLIB.ordinal(), 0, 0, version} : new int[]{1, HandshakeError.Code.UNKNOWN.ordinal()};
        for (int value : reply) out.intCodec.writeInt(value, out);
        if (!agree) out.writeString("refused");
        streams.output.commit();
        received.clear();
        sentVersion = 0;
        // On agreement the channel decodes with the types of the client's version; on refusal it
        // is null.
        channel = agree ? new ObjectChannel(new ZlibCodecFactory().createCodec(streams, CompressionMethod.ZLIB), TYPES.create(version)) : null;
    }

    /**
     * Skips other items up to the next of the given type, reading packets as needed.
     */
    public <T> T reads(Class<T> type) throws IOException {
        while (true) {
            // A new packet is read only when the queue is empty, so later items of the same packet
            // are kept for the next call.
            if (received.isEmpty()) received.addAll(((Packet) channel.read()).content);
            TransferObject item = received.poll();
            // Items of other types are dropped for good, so a test must ask for types in the order
            // they arrive.
            if (type.isInstance(item)) return type.cast(item);
        }
    }

    public void sends(TransferObject item) throws IOException {
        Packet packet = new Packet();
        packet.content.add(item);
        // Pre-increment numbers the packets 1, 2, 3 and so on within each connection.
        packet.version = ++sentVersion;
        packet.validate();
        channel.write(packet);
    }

    /**
     * Drops the connection.
     */
    public void hangUp() throws IOException {
        // Closes only the connection; the listening socket stays open, so accept can take the
        // client's next connection.
        channel.close();
    }

    @Override
    public void close() throws IOException {
        // Closes only the listening socket; a channel still open is left alone.
        server.close();
    }
}
