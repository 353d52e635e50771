/*
 * Checks BalancedEnvironmentDescriptor.parseParams on name=address lines. Only lines keyed by the
 * descriptor's own name are read; the bare name gives the socket address and a .http postfix the
 * HTTP address.
 */
package com.fenvetro.dxmarket.client.net.address;

import static org.junit.Assert.assertEquals;

import app.core.ServerAddress;
import app.core.TradingAddressCache;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class BalancedEnvironmentDescriptorTest {

    private final BalancedEnvironmentDescriptor descriptor = new BalancedEnvironmentDescriptor(
            0, "broker-demo", new ServerAddress("broker-demo", "https://balancer.example/dxmobile-balancer"),
            () -> TradingAddressCache.EMPTY);

    @Test
    public void parseParamsReadsOwnPlatformLinesOnly() {
        Map<PlatformParam, String> expected = new LinkedHashMap<>();
        expected.put(PlatformParam.SOCKET_ADDRESS, "ssl://trade.example:8441");
        expected.put(PlatformParam.HTTP_ADDRESS, "https://trade.example/ws");
        // The other= line is dropped, and the map comparison ignores insertion order.
        assertEquals(expected, descriptor.parseParams(
                "other=10.0.0.1:1\nbroker-demo=ssl://trade.example:8441\nbroker-demo.http=https://trade.example/ws"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void parseParamsRejectsUnknownPostfix() {
        // A postfix other than .http is rejected, not skipped.
        descriptor.parseParams("broker-demo.ws=wss://trade.example");
    }

    @Test(expected = IllegalArgumentException.class)
    public void parseParamsRejectsAddressWithoutPort() {
        descriptor.parseParams("broker-demo=trade.example");
    }
}
