/*
 * Parses address strings with SocketAddress and checks the host, the port, the ssl flag and the
 * exceptions raised for bad input.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SocketAddressTest {
    @Test
    public void parsesSslAndPlainAddresses() {
        SocketAddress ssl = new SocketAddress("ssl://trade.example:8441", "live");
        assertEquals("trade.example", ssl.getHost());
        assertEquals(8441, ssl.getPort());
        assertTrue(ssl.getSsl());
        // No scheme means a plain connection. The second argument plays no part in these checks.
        SocketAddress plain = new SocketAddress("127.0.0.1:9000", "local");
        assertEquals("127.0.0.1", plain.getHost());
        assertFalse(plain.getSsl());
    }

    @Test
    public void refusesMalformedAddresses() {
        // A second colon after the host is refused as an argument error; a port that is not a
        // number fails in number parsing instead.
        assertThrows(IllegalArgumentException.class, () -> new SocketAddress("ssl://a:1:2", "x"));
        assertThrows(NumberFormatException.class, () -> new SocketAddress("host:port", "x"));
    }
}
