package com.fenvetro.dxmarket.client.ui.autorized.base.order.details;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables;
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsChartHeader;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.pipestone.common.api.Decimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import app.core.ApiRequests;
import app.core.ExchangeProvider;
import app.core.LoginController;
import app.core.LoopbackPeer;
import app.core.OrderEditorRequester;
import app.core.OrderEditorStateSource;
import app.core.PipestoneClient;
import app.core.PipestoneClientImpl;
import kotlin.Unit;
import stubs.server.Market;
import stubs.server.StandInServer;

/** Order details against the stand-in: the chart header names the order's instrument. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsHeaderTest {

    private StandInServer server;
    private PipestoneClientImpl client;

    @Before
    public void start() throws Exception {
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7), new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.loggedIn(server.port());
    }

    @After
    public void stop() {
        client.stop();
        server.close();
    }

    @Test
    public void theChartHeaderNamesTheOrdersInstrument() {
        LimitOrderTemplateTO order = new LimitOrderTemplateTO();
        order.quantity = Decimal.fromDouble(1000);
        order.price = Decimal.fromDouble(0.5);
        OrderEditorRequest request = new OrderEditorRequest();
        request.action = OrderEditorActionEnum.ISSUE;
        request.template = order;
        request.parameters = new OrderEditorParametersTO();
        request.parameters.symbol = "EUR/USD";
        new OrderEditorStateSource(client, error -> error.message).requestEditor(request)
                .filter(result -> result != OrderEditorRequester.EditorResult.Loading.INSTANCE).timeout(5, TimeUnit.SECONDS).blockingFirst();
        client.getFeed(ApiRequests.accounts).setKey(new AccountsRequestTO());
        client.getFeed(ApiRequests.orders).setKey(new OrdersRequestTO());
        String orderId = new PipestoneOrderDataObservables(client).orders().filter(list -> !list.isEmpty())
                .timeout(5, TimeUnit.SECONDS).blockingFirst().get(0).getOrderId();
        ExchangeProvider exchange = new ExchangeProvider() {
            @Override public LoginController getLoginController() { return null; }
            @Override public PipestoneClient getClient() { return client; }
        };
        OrderDetailsFlowScope scope = new OrderDetailsFlowScope(
                new OrderDetailsFlowScope.InitialData(() -> null, RuntimeEnvironment::getApplication, exchange),
                orderId, "", "EUR/USD", () -> Unit.INSTANCE, () -> Unit.INSTANCE, RuntimeEnvironment.getApplication().getResources());

        DetailsChartHeader.State header = scope.getSingleOrderDetailsExchange().getHeader().getHeader()
                .timeout(5, TimeUnit.SECONDS).blockingFirst();

        assertEquals("EUR/USD", header.getInstrumentName());
        assertEquals("Euro vs US Dollar", header.getInstrumentDescription());
    }
}
