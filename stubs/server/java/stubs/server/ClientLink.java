/*
 * Stand-in trading server (stubs/server), not part of the app: one client connection. It answers
 * the handshake, then reads the client's numbered packets with the project's ObjectReader and
 * writes its own (numbered 1, 2, 3...) with ObjectWriter, over zlib when the client offers it.
 * Feeds: CreateAssemblerRequest opens one, each SubscriptionRequest is answered with the feed's
 * next response version and the echoed request version, and the answer is sent again whenever the
 * market changes it. Actions: each ActionRequest is answered once, action and performer ids echoed.
 */
package stubs.server;

import com.fenvetro.pipestone.api.protocol.data.CloseAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.protocol.data.SetOptionsRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ErrorTypeEnum;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core.DxTypeRegistry;
import app.core.HandshakeStreams;
import app.core.MessageWriter;
import app.core.ObjectReader;
import app.core.ObjectWriter;
import app.core.ScopeModule;
import app.core.SocketStreamPair;
import app.core.StreamPair;
import app.core.TransferInput;
import app.core.TransferObject;
import app.core.TypeRegistryBase;
import app.core.ZlibCodecFactory;

public final class ClientLink implements Runnable, Closeable {

    /** A subscribed feed: the last request the client sent for it and what it was last told. */
    static final class Feed {
        final int id;
        final int typeId;
        TransferObject request;
        int requestVersion;
        int responseVersion;
        TransferObject lastAnswer;
        ErrorTO lastError;

        Feed(int id, int typeId) {
            this.id = id;
            this.typeId = typeId;
        }
    }

    public static final long HEARTBEAT_MS = 10_000;

    final Socket socket;
    final Answers answers;
    final PrintStream log;
    final String name;
    final Answers.Session session = new Answers.Session();
    final Map<Integer, Feed> feeds = new LinkedHashMap<>();
    final Object writeLock = new Object();
    TransferInput reader;
    MessageWriter writer;
    int version;
    boolean sendOnlyDifference;
    int packetsOut;
    int lastPacketIn;
    long lastWrite;
    long revisionSeen = -1;
    volatile boolean closed;

    ClientLink(Socket socket, Answers answers, PrintStream log) {
        this.socket = socket;
        this.answers = answers;
        this.log = log;
        this.name = "client " + socket.getPort();
    }

    @Override
    public void run() {
        try {
            socket.setTcpNoDelay(true);
            HandshakeStreams handshake = new HandshakeStreams(new SocketStreamPair(socket));
            Handshake.Agreed agreed = Handshake.answer(handshake, log, name);
            if (agreed == null)
                return;
            version = agreed.version;
            StreamPair<InputStream, OutputStream> streams = new ZlibCodecFactory().createCodec(handshake,
                    agreed.zlib ? CompressionMethod.ZLIB : CompressionMethod.NONE);
            TypeRegistryBase types = new DxTypeRegistry(version, new ScopeModule(7).forVersion(version));
            reader = new ObjectReader(streams.getInputStream(), types);
            writer = new ObjectWriter(streams.getOutputStream(), types);
            lastWrite = System.currentTimeMillis();
            while (!closed) {
                Packet packet = reader.readObject();
                reader.reset();
                if (packet == null)
                    throw new EOFException("null packet");
                received(packet);
            }
        } catch (EOFException | SocketException e) {
            log.println(name + ": disconnected");
        } catch (Exception e) {
            log.println(name + ": closed on " + e);
        } finally {
            close();
        }
    }

    void received(Packet packet) throws IOException {
        if (packet.version != lastPacketIn + 1)
            log.println(name + ": packet " + packet.version + " after " + lastPacketIn);
        lastPacketIn = packet.version;
        // Answers are numbered as they are computed, so computing and sending are one step.
        synchronized (writeLock) {
            List<TransferObject> out = new ArrayList<>();
            for (TransferObject item : packet.content)
                receivedItem(item, out);
            if (!out.isEmpty())
                send(out);
        }
    }

    private void receivedItem(TransferObject item, List<TransferObject> out) {
        if (item instanceof SetOptionsRequest) {
            sendOnlyDifference = ((SetOptionsRequest) item).sendOnlyDifference;
        } else if (item instanceof CreateAssemblerRequest) {
            CreateAssemblerRequest create = (CreateAssemblerRequest) item;
            synchronized (feeds) {
                feeds.put(create.feedId, new Feed(create.feedId, create.assemblerTypeId));
            }
        } else if (item instanceof CloseAssemblerRequest) {
            synchronized (feeds) {
                feeds.remove(((CloseAssemblerRequest) item).feedId);
            }
        } else if (item instanceof SubscriptionRequest) {
            SubscriptionResponse response = subscribe((SubscriptionRequest) item);
            if (response != null)
                out.add(response);
        } else if (item instanceof ActionRequest) {
            out.add(act((ActionRequest) item));
        } else {
            log.println(name + ": ignored " + item.getClass().getSimpleName());
        }
    }

    SubscriptionResponse subscribe(SubscriptionRequest request) {
        synchronized (feeds) {
            Feed feed = feeds.get(request.feedId);
            if (feed == null) {
                log.println(name + ": subscription to feed " + request.feedId + " that was never created");
                feed = new Feed(request.feedId, -1);
                feeds.put(feed.id, feed);
            }
            TransferObject subscription = request.subscription;
            // A request sent as a difference is patched onto the one before it.
            if (subscription instanceof BaseTransferObject && ((BaseTransferObject) subscription).incomplete)
                subscription.mergeWith(feed.request);
            feed.request = subscription;
            feed.requestVersion = request.version;
            log.println(name + ": feed " + feed.id + " (type " + feed.typeId + ") <- " + shortName(subscription));
            return compute(feed, true);
        }
    }

    /** The feed's answer as a response, or null when it has not changed and need not be sent. */
    SubscriptionResponse compute(Feed feed, boolean always) {
        TransferObject answer = answers.answer(session, feed.request);
        ErrorTO error = ErrorTO.EMPTY;
        if (answer == null) {
            error = unanswered(feed.request);
            answer = feed.lastAnswer;
        }
        if (!always && java.util.Objects.equals(error, feed.lastError) && answer != null && answer.equals(feed.lastAnswer))
            return null;
        feed.lastAnswer = answer;
        feed.lastError = error;
        SubscriptionResponse response = new SubscriptionResponse();
        response.feedId = feed.id;
        response.requestVersion = feed.requestVersion;
        response.responseVersion = ++feed.responseVersion;
        if (answer != null)
            response.response = answer;
        response.error = error;
        return response;
    }

    ErrorTO unanswered(TransferObject request) {
        if (session.user == null)
            return new ErrorTO(ErrorTypeEnum.ERROR, Answers.SESSION_EXPIRED, "Log in first");
        return new ErrorTO(ErrorTypeEnum.ERROR, "unsupported_request",
                "The stand-in server has no answer for " + shortName(request));
    }

    ActionResult act(ActionRequest request) {
        TransferObject answer = answers.answer(session, request.payload);
        log.println(name + ": action " + request.actionId + " (type " + request.actionTypeId + ") "
                + shortName(request.payload) + " -> " + (answer == null ? "no answer" : shortName(answer)));
        ActionResult result = new ActionResult();
        result.actionId = request.actionId;
        result.performerId = request.performerId;
        result.payload = answer != null ? answer : unanswered(request.payload);
        return result;
    }

    static String shortName(Object object) {
        return object == null ? "null" : object.getClass().getSimpleName();
    }

    /** Sends the feeds whose answer the market has changed since last time, or a heartbeat. */
    void refresh(long revision, long now) {
        if (closed || writer == null)
            return;
        synchronized (writeLock) {
            List<TransferObject> out = new ArrayList<>();
            if (revision != revisionSeen) {
                revisionSeen = revision;
                synchronized (feeds) {
                    for (Feed feed : feeds.values()) {
                        if (feed.request == null || Answers.changesState(feed.request))
                            continue;
                        SubscriptionResponse response = compute(feed, false);
                        if (response != null)
                            out.add(response);
                    }
                }
            }
            try {
                if (!out.isEmpty() || now - lastWrite >= HEARTBEAT_MS)
                    send(out);
            } catch (IOException e) {
                log.println(name + ": closed on " + e);
                close();
            }
        }
    }

    void send(List<TransferObject> items) throws IOException {
        synchronized (writeLock) {
            Packet packet = new Packet();
            packet.content = new ListTO<>(items);
            packet.version = ++packetsOut;
            packet.validate();
            writer.writeMessage(packet);
            writer.flush();
            lastWrite = System.currentTimeMillis();
        }
    }

    @Override
    public void close() {
        closed = true;
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
