/*
 * Checks that DemoLiveEnvironmentDescriptor serves the server chosen by the saved key, not the one
 * given first.
 */
package com.fenvetro.dxmarket.client.net.address;

import static org.junit.Assert.assertEquals;

import app.core.KeyedCollection;
import app.core.SocketAddress;
import app.core.ValueHolder5;
import io.reactivex.Maybe;
import org.junit.Test;

public class DemoLiveEnvironmentDescriptorTest {

    /**
     * A KeyedCollection keyed by the given host:port text, reporting a count of 0, whose single
     * item is a SocketAddress built from that text.
     */
    private static KeyedCollection server(String hostPort) {
        return new KeyedCollection() {
            @Override public int getCount() { return 0; }
            @Override public Maybe<SocketAddress> getItems() { return Maybe.just(new SocketAddress(hostPort, null)); }
            @Override public String getKey() { return hostPort; }
        };
    }

    /**
     * A holder whose get always returns the given key and whose set does nothing, so nothing the
     * descriptor stores can change the choice.
     */
    private static ValueHolder5<DemoLiveEnvironmentDescriptor.Key> saved(DemoLiveEnvironmentDescriptor.Key key) {
        return new ValueHolder5<DemoLiveEnvironmentDescriptor.Key>() {
            @Override public void set(DemoLiveEnvironmentDescriptor.Key value) { }
            @Override public DemoLiveEnvironmentDescriptor.Key get() { return key; }
        };
    }

    @Test
    public void savedKeyPicksTheServer() {
        KeyedCollection live = server("live.example:1");
        KeyedCollection demo = server("demo.example:2");
        DemoLiveEnvironmentDescriptor descriptor = new DemoLiveEnvironmentDescriptor(
                1, "Demo/Live", live, demo, saved(DemoLiveEnvironmentDescriptor.Key.Demo));
        // Live is passed before demo, so getting demo.example shows that the saved Demo key
        // decided; getHost is expected to return the host without its port.
        assertEquals("demo.example", descriptor.getItems().blockingGet().getHost());
    }
}
