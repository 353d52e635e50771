/*
 * Drives one open connection with two threads: a reader that receives packets, checks their
 * version sequence and hands responses and finished actions to the protocol context's transport
 * executor, and a writer that waits on readGate and then writeGate before building and sending
 * each packet. Both loops run only while state is ACTIVE; close, a CLOSING mark from outside, or
 * an error ends them, and wakeGates gets a waiting writer to notice. I/O errors close the session
 * and notify the owner through the callback; other errors are kept in failure and rethrown by
 * runTransport once both threads are joined.
 */
package com.fenvetro.pipestone.client.network.protocol;

import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.protocol.data.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import app.core.PacketConnection;
import app.core.TransferObject;
import app.core.BooleanLatch;
import app.core.Assembler;
import app.core.Controllable;
import app.core.PipestoneSession;
import app.core.TransportCallback;
import app.core.ResponseUpdateTask;
import app.core.ActionResultDispatcher;
import app.core.ActionSlot;

public class TransportSession implements PipestoneSession.PacketListener {
    public final PacketConnection transport;
    public final PipestoneSession protocolContext;
    public final BooleanLatch readGate = new BooleanLatch(true);
    public final BooleanLatch writeGate = new BooleanLatch(true);
    public volatile State state = State.ACTIVE;
    /**
     * Read and changed only under this object's lock, by setCallback, handleReadError and the
     * owner's closeSession.
     */
    public TransportCallback callback;
    /**
     * Set by handleFailure from either thread and checked by runTransport after both joins.
     */
    public volatile Throwable failure;

    public enum State {
        ACTIVE, CLOSING, CLOSED
    }

    public TransportSession(PacketConnection transport, PipestoneSession protocolContext) {
        // Registers as a protocol listener so that onChanged wakes the gates whenever the protocol
        // context reports a change.
        protocolContext.listeners.add(this);
        this.protocolContext = protocolContext;
        this.transport = transport;
    }

    @Override
    public void onChanged() {
        wakeGates();
    }

    public synchronized void close() {
        // A second close finds CLOSED and does nothing, so the transport is closed and the
        // listener removed once.
        if (state != State.CLOSED) {
            protocolContext.listeners.remove(this);
            state = State.CLOSED;
            if (transport != null) {
                try {
                    transport.close();
                } catch (IOException ignored) {
                }
            }
            // Waking the gates lets a writer waiting in awaitSignal see the closed state and
            // return.
            wakeGates();
        }
    }

    public final boolean isActive() {
        // CLOSING counts as inactive, so a CLOSING mark alone stops both loops; the transport
        // itself is closed later by close.
        return state == State.ACTIVE;
    }

    public final synchronized void handleReadError(IOException e) {
        if (isActive()) {
            // The callback is read before close; only the first error while active gets here,
            // since close leaves the state CLOSED.
            TransportCallback c = callback;
            close();
            if (c != null) {
                SessionConnectionDaemon.SessionCallback sessionCallback = (SessionConnectionDaemon.SessionCallback) c;
                ((Controllable) sessionCallback.request.control).stop();
                sessionCallback.owner.eventHandler.onConnectionLost(sessionCallback.request, e);
            }
        }
    }

    public final synchronized void handleFailure(Throwable f) {
        if (isActive()) {
            close();
            // Kept only for the first failure while active; runTransport rethrows it after the
            // joins.
            failure = f;
        }
    }

    public void runTransport() throws InterruptedException {
        // A session marked CLOSING before its threads start is closed at once and no threads are
        // started.
        if (!isActive()) {
            close();
            return;
        }

        Thread readerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isActive()) {
                        readPacket();
                        // Each read signals readGate, on which the writer waits before each packet
                        // it sends.
                        readGate.signal();
                    }
                } catch (IOException e) {
                    handleReadError(e);
                } catch (Throwable f) {
                    handleFailure(f);
                }
            }
        });
        readerThread.setName("Client-Reader");
        readerThread.start();

        Thread writerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        while (true) {
                            if (!isActive()) return;
                            // isActive is checked again after each wait because close and shutdown
                            // also release the gates.
                            readGate.awaitSignal(0);
                            if (!isActive()) return;
                            writeGate.awaitSignal(300L);
                            if (!isActive()) return;
                            writePacket();
                        }
                    }
                } catch (IOException e) {
                    handleReadError(e);
                } catch (InterruptedException ignored) {
                } catch (Throwable f) {
                    handleFailure(f);
                }
            }
        });
        writerThread.setName("Client-Writer");
        writerThread.start();

        // Returns only once reading and writing have both stopped; an interrupt while joining
        // raises InterruptedException to the caller.
        readerThread.join();
        writerThread.join();
        if (failure != null) {
            throw new RuntimeException("Unexpected exception in transport", failure);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void readPacket() throws IOException {
        PipestoneSession s = protocolContext;
        Packet packet = (Packet) transport.read();
        if (packet != null) {
            // Each received packet advances requestSequence by one and must carry that value: with
            // the counter at 2, the next packet must have version 3. A mismatch throws, which the
            // reader records through handleFailure.
            if (s.requestSequence.incrementAndGet() != packet.version) {
                throw new IllegalStateException("Received response version " + packet.version
                        + ", expected: " + s.requestSequence.get());
            }
            // Responses are first collected into a buffer, then each collected update runs as a
            // task on the protocol context's transport executor.
            PipestoneSession.ResponseBuffer collector = s.new ResponseBuffer();
            Iterator<TransferObject> iterator = packet.content.iterator();
            while (iterator.hasNext()) {
                ((Response) iterator.next()).dispatch(collector);
            }
            for (Assembler update : collector.responses) {
                s.transport.execute(new ResponseUpdateTask(collector, update));
            }
            // All pending action slots are taken together after each packet and their results
            // dispatched on the same executor.
            for (ActionSlot slot : (ArrayList<ActionSlot>) (ArrayList) s.pendingActions.takeAll()) {
                s.transport.execute(new ActionResultDispatcher(slot));
            }
        }
    }

    public synchronized void setCallback(TransportCallback callback) {
        this.callback = callback;
    }

    public final void wakeGates() {
        readGate.signal();
        writeGate.signal();
    }

    public final void writePacket() throws IOException {
        PacketConnection t = transport;
        PipestoneSession s = protocolContext;
        Packet p;
        // Building the packet, taking the next responseSequence number and storing lastPacket
        // happen together under the protocol context's lock; the network write happens after the
        // lock is released.
        synchronized (s) {
            p = s.buildPacket();
            int version = s.responseSequence.incrementAndGet();
            p.validate();
            p.version = version;
            p.validate();
            s.lastPacket = p;
        }
        t.write(p);
    }
}
