/*
 * Runs the order details flow against the server behind StandInTest's client. It issues a limit
 * order, keys the account and order feeds, and waits for the order to appear. It then builds an
 * OrderDetailsFlowScope for that order's id and reads the first header state of the scope's
 * single-order details exchange. That header must carry the order instrument's symbol and
 * description.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables;
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.core.ApiRequests;
import app.core.ExchangeProvider;
import app.core.LoginController;
import app.core.PipestoneClient;
import app.core.StandInTest;
import kotlin.Unit;

/** Order details against the stand-in: the chart header names the order's instrument. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsHeaderTest extends StandInTest {
    @Test
    public void theChartHeaderNamesTheOrdersInstrument() {
        issue(client, limit(0.5));
        client.getFeed(ApiRequests.accounts).setKey(new AccountsRequestTO());
        client.getFeed(ApiRequests.orders).setKey(new OrdersRequestTO());
        // The filter skips any empty lists the feed emits before the issued order shows up; the
        // first non-empty list must arrive within 5 seconds, and its first order's id is taken.
        String orderId = new PipestoneOrderDataObservables(client).orders().filter(list -> !list.isEmpty())
                .timeout(5, TimeUnit.SECONDS).blockingFirst().get(0).getOrderId();
        // Only the client is supplied and the login controller is null, so the header path
        // exercised here is expected to run without it.
        ExchangeProvider exchange = new ExchangeProvider() {
            @Override public LoginController getLoginController() { return null; }
            @Override public PipestoneClient getClient() { return client; }
        };
        OrderDetailsFlowScope scope = new OrderDetailsFlowScope(
                new OrderDetailsFlowScope.InitialData(() -> null, RuntimeEnvironment::getApplication, exchange),
                orderId, "", "EUR/USD", () -> Unit.INSTANCE, () -> Unit.INSTANCE, RuntimeEnvironment.getApplication().getResources());

        // The same 5-second bound applies here: if the header never emits, blockingFirst throws
        // and the test fails instead of hanging.
        DetailsChartHeader.State header = scope.getSingleOrderDetailsExchange().getHeader().getHeader()
                .timeout(5, TimeUnit.SECONDS).blockingFirst();

        assertEquals("EUR/USD", header.getInstrumentName());
        assertEquals("Euro vs US Dollar", header.getInstrumentDescription());
    }
}
