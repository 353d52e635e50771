/*
 * Gives each test a fresh peer and an unstarted client; afterwards it stops the client before
 * closing the peer's listening socket.
 */
package app.core;

import org.junit.After;
import org.junit.Before;

/** Base of the tests whose client talks to a {@link LoopbackPeer}. */
public abstract class LoopbackTest {
    protected LoopbackPeer peer;
    protected PipestoneClientImpl client;

    @Before
    public void open() throws Exception {
        peer = new LoopbackPeer();
        client = LoopbackPeer.client();
    }

    @After
    public void close() throws Exception {
        client.stop();
        peer.close();
    }
}
