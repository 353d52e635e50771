package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.Decimal;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.Arrays;

import app.core.ClientInfo;
import app.core.ConnectionRequest;
import app.core.ConnectionSettings;
import app.core.Connector;
import app.core.EncryptionConfig;
import app.core.HandshakeConfig;
import app.core.HandshakeParameters;
import app.core.PacketConnection;
import app.core.PlainEncryptionProvider;
import app.core.PlainSocketConnector;
import app.core.TransferObject;
import app.core.TransportConfig;
import app.core.VersionedFactoryProvider;
import app.core.ZlibCodecFactory;

/** Drives the stand-in server over loopback with the project's own client connection: login, quotes, orders. */
public class StandInServerTest {

    private StandInServer server;
    private PacketConnection connection;
    private int packets;

    @Before
    public void start() throws Exception {
        Market market = Market.load(Paths.get("../stubs/server/seed.json"), 7);
        server = new StandInServer(market, new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        HandshakeConfig config = new HandshakeConfig(new ZlibCodecFactory(), new PlainEncryptionProvider(),
                new TransportConfig(CompressionMethod.ZLIB, 39, new VersionedFactoryProvider()),
                new ClientInfo("test", "", "", "", "", "", ""));
        connection = new Connector(new ConnectionSettings(config)).connect(new ConnectionRequest(
                new PlainSocketConnector("127.0.0.1", server.port(), 5000, 5000),
                new HandshakeParameters("test", CompressionMethod.ZLIB, EncryptionConfig.NONE, 39), null));
    }

    @After
    public void stop() throws IOException {
        connection.close();
        server.close();
    }

    private void send(TransferObject... items) throws IOException {
        Packet packet = new Packet();
        packet.content = new ListTO<>(Arrays.asList(items));
        packet.version = ++packets;
        packet.validate();
        connection.write(packet);
    }

    /** The first item of the given type in the next packets that carry one. */
    private <T extends TransferObject> T receive(Class<T> type) throws IOException {
        while (true) {
            Packet packet = (Packet) connection.read();
            for (TransferObject item : packet.content)
                if (type.isInstance(item))
                    return type.cast(item);
        }
    }

    private LoginResultTO login(String password) throws IOException {
        send(new ActionRequest(18, 5, 1, new LoginRequestTO(new CredentialsTO("demo", password), new AccountKeyTO())));
        ActionResult result = receive(ActionResult.class);
        assertEquals(1, result.actionId);
        assertEquals(5, result.performerId);
        return (LoginResultTO) result.payload;
    }

    @Test
    public void loginQuotesAndAMarketOrderBecomingAPosition() throws IOException {
        assertTrue(login("demo123").isSuccess());

        send(new CreateAssemblerRequest(1, 3), new SubscriptionRequest(1, 1,
                new MiniChartRequestTO(new StringListTO(Arrays.asList("EUR/USD")))));
        SubscriptionResponse quotes = receive(SubscriptionResponse.class);
        assertEquals(1, quotes.requestVersion);
        long firstBid = ((MiniChartResponseTO) quotes.response).miniCharts.get(0).quote.bid;
        long bid = firstBid;
        for (int i = 0; i < 50 && bid == firstBid; i++)
            bid = ((MiniChartResponseTO) receive(SubscriptionResponse.class).response).miniCharts.get(0).quote.bid;
        assertTrue("quotes move", bid != firstBid);

        MarketOrderTemplateTO order = new MarketOrderTemplateTO();
        order.operation = OrderOperationEnum.BUY;
        order.quantity = Decimal.fromDouble(2000);
        OrderEditorRequest issue = new OrderEditorRequest();
        issue.action = OrderEditorActionEnum.ISSUE;
        issue.template = order;
        issue.parameters = new OrderEditorParametersTO();
        issue.parameters.symbol = "EUR/USD";
        send(new ActionRequest(40, 6, 2, issue));
        OrderEditorResponse issued = (OrderEditorResponse) receive(ActionResult.class).payload;
        assertTrue(issued.issueDetails.issuedOrderId.startsWith("O"));

        send(new CreateAssemblerRequest(2, 7), new SubscriptionRequest(2, 1, new PositionsRequestTO()));
        SubscriptionResponse positions = receive(SubscriptionResponse.class);
        while (positions.feedId != 2)
            positions = receive(SubscriptionResponse.class);
        PositionResponseTO response = (PositionResponseTO) positions.response;
        assertEquals(1, response.positions.size());
        assertEquals(2000, Decimal.toDouble(response.positions.get(0).quantity), 0);
    }

    @Test
    public void limitOrderRestsUntilTheQuoteCrossesIt() {
        Market market = server.market;
        synchronized (market) {
            Market.Instrument gold = market.instruments.get("XAU/USD");
            double limit = Market.round(gold.ask() - 10, gold.precision);
            Market.Order order = market.place(1001, "XAU/USD", Market.OrderKind.LIMIT, 1, limit, false, 0, 0, null, 0);
            assertTrue(market.orders.containsKey(order.id));
            assertTrue(market.positions.isEmpty());

            gold.price = limit - 20;
            market.tick(1);

            assertTrue(market.orders.isEmpty());
            assertTrue(market.positions.values().iterator().next().price <= limit);
        }
    }

    @Test
    public void wrongPasswordIsRefusedWithTheInvalidCredentialsError() throws IOException {
        LoginResultTO result = login("wrong");

        assertEquals(Answers.INVALID_CREDENTIALS, result.error.errorCode);
    }
}
