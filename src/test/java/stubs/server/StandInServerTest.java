/*
 * Each test loads the seeded market, starts the server on it and connects a fresh client over a
 * plain loopback socket. act sends one request as an action of a numeric type and waits for its
 * single response; feed subscribes a feed and queues each value it loads. Three tests go through
 * the client only, while the limit order and fill event tests reach into server.market and
 * server.answers holding the market's lock.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.Decimal;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.core.ApiRequests;
import app.core.AssemblerBase;
import app.core.AssemblerObserver;
import app.core.ConnectionSpec;
import app.core.EncryptionConfig;
import app.core.FeedId;
import app.core.HandshakeParameters;
import app.core.LoopbackPeer;
import app.core.PipestoneClientImpl;
import app.core.PlainSocketConnector;
import app.core.RequestObserver;
import app.core.TransferObject;

/**
 * Drives the stand-in server over loopback with the app's own client (PipestoneClientImpl: handshake,
 * zlib, packets, feeds and actions): login, a watchlist with moving quotes, a market order into a position.
 */
public class StandInServerTest {

    private StandInServer server;
    private PipestoneClientImpl client;

    @Before
    public void start() throws Exception {
        Market market = Market.load(Paths.get("../stubs/server/seed.json"), 7);
        // Unlike ProtectedOrderTest, the server is started with 50 as its last argument, and the
        // quote test expects the bid to move with no test moving it.
        server = new StandInServer(market, new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        client = LoopbackPeer.client();
        // One connection spec: a plain socket to the server's port, and a handshake asking for
        // zlib compression without encryption.
        client.start(Collections.singletonList(new ConnectionSpec(new PlainSocketConnector("127.0.0.1", server.port(), 5000, 5000),
                new HandshakeParameters("test", CompressionMethod.ZLIB, EncryptionConfig.NONE, 39))));
    }

    @After
    public void stop() {
        client.stop();
        server.close();
    }

    /**
     * The request goes out as an action whose type is the given number; its single response is
     * handed over through a one-slot queue.
     */
    private <X extends TransferObject, Y extends TransferObject> Y act(int type, X request) throws InterruptedException {
        BlockingQueue<Y> results = new ArrayBlockingQueue<>(1);
        client.<X, Y>getPerformer(() -> type).createActionId(request, new RequestObserver<X, Y>() {
            @Override
            public void onPerformed(X request, Y response) {
                results.add(response);
            }

            @Override
            public void onLost(X request) {
            }
        });
        // poll gives null after five seconds, which is also what a lost request leads to, since
        // onLost adds nothing.
        return results.poll(5, TimeUnit.SECONDS);
    }

    /** Subscribes the app's feed and gives every value it loads, in order. */
    private <X extends TransferObject, Y extends TransferObject> BlockingQueue<Y> feed(FeedId<X, Y> id, X request) {
        // offer drops values once 1000 are queued instead of blocking the caller.
        BlockingQueue<Y> values = new ArrayBlockingQueue<>(1000);
        client.getFeed(id).subscribeWithKey(request, new AssemblerObserver.ObserverAdapter<X, Y>() {
            @Override
            public void onLoadSuccess(AssemblerBase<X, Y> f) {
                values.offer(f.currentValue());
            }
        });
        return values;
    }

    @Test
    public void loginWatchlistWithMovingQuotesAndAMarketOrderBecomingAPosition() throws InterruptedException {
        // Type 18 carries the login; the key asks for account 0 with no code, and the permissions
        // must report 1001 as selected.
        LoginResultTO login = this.<LoginRequestTO, LoginResultTO>act(18, new LoginRequestTO(new CredentialsTO("demo", "demo123"), new AccountKeyTO(0, "")));
        assertTrue(login.isSuccess());
        assertEquals("1001", login.permissions.findValue(".selected_account"));

        // The first value of the watchlist feed; its first symbol must be EUR/USD.
        WatchlistWithContentTO watchlist = feed(ApiRequests.watchlistsWithContent, new WatchlistWithContentRequestTO()).poll(5, TimeUnit.SECONDS).watchlistWithContent;
        assertEquals("EUR/USD", watchlist.content.get(0));
        BlockingQueue<MiniChartResponseTO> quotes = feed(ApiRequests.miniCharts, new MiniChartRequestTO(watchlist.content));
        // The first bid, then up to 100 later values until one differs, so the assert fails only
        // if the quote never moved.
        long first = quotes.poll(5, TimeUnit.SECONDS).miniCharts.get(0).quote.bid;
        long moved = first;
        for (int i = 0; i < 100 && moved == first; i++)
            moved = quotes.poll(5, TimeUnit.SECONDS).miniCharts.get(0).quote.bid;
        assertNotEquals(first, moved);

        // A market buy of 2000 EUR/USD sent as an ISSUE through action type 40; the answer must
        // name an issued order whose id starts with O.
        MarketOrderTemplateTO order = new MarketOrderTemplateTO();
        order.operation = OrderOperationEnum.BUY;
        order.quantity = Decimal.fromDouble(2000);
        OrderEditorRequest issue = new OrderEditorRequest();
        issue.action = OrderEditorActionEnum.ISSUE;
        issue.template = order;
        issue.parameters = new OrderEditorParametersTO();
        issue.parameters.symbol = "EUR/USD";
        OrderEditorResponse issued = this.<OrderEditorRequest, OrderEditorResponse>act(40, issue);
        assertTrue(issued.issueDetails.issuedOrderId.startsWith("O"));

        // A market order fills at once, so the first positions value must already hold it at full
        // size.
        PositionResponseTO positions = feed(ApiRequests.positions, new PositionsRequestTO()).poll(5, TimeUnit.SECONDS);
        assertEquals(1, positions.positions.size());
        assertEquals(2000, Decimal.toDouble(positions.positions.get(0).quantity), 0);
    }

    @Test
    public void anOrderIssuedThroughAFeedIsPlacedOnceWhileQuotesMove() throws InterruptedException {
        // The same kind of ISSUE, this time sent as the key of a feed of type 45.
        this.<LoginRequestTO, LoginResultTO>act(18, new LoginRequestTO(new CredentialsTO("demo", "demo123"), new AccountKeyTO(0, "")));
        OrderEditorRequest issue = new OrderEditorRequest();
        issue.action = OrderEditorActionEnum.ISSUE;
        issue.parameters = new OrderEditorParametersTO();
        issue.parameters.symbol = "AAPL";
        MarketOrderTemplateTO order = new MarketOrderTemplateTO();
        order.quantity = Decimal.fromDouble(3);
        issue.template = order;
        BlockingQueue<OrderEditorResponse> editor = feed(new FeedId<OrderEditorRequest, OrderEditorResponse>(() -> 45, "editor"), issue);
        assertTrue(editor.poll(5, TimeUnit.SECONDS).issueDetails.issuedOrderId.startsWith("O"));

        // Answers.changesState marks an ISSUE to be answered once; after five quote updates there
        // must still be one position, not one per market change.
        BlockingQueue<MiniChartResponseTO> quotes = feed(ApiRequests.miniCharts, new MiniChartRequestTO(new StringListTO(Arrays.asList("AAPL"))));
        for (int i = 0; i < 5; i++)
            quotes.poll(5, TimeUnit.SECONDS);

        assertEquals(1, server.market.positions.size());
    }

    @Test
    public void limitOrderRestsUntilTheQuoteCrossesIt() {
        // Holding the market's lock keeps Answers from answering a request while the test changes
        // the market.
        Market market = server.market;
        synchronized (market) {
            Market.Instrument gold = market.instruments.get("XAU/USD");
            // A buy limit 10 below the ask, rounded to the instrument's precision, must rest: a
            // working order and no position.
            double limit = Market.round(gold.ask() - 10, gold.precision);
            Market.Order order = market.place(1001, "XAU/USD", Market.OrderKind.LIMIT, 1, limit, false, 0, 0, null, 0);
            assertTrue(market.orders.containsKey(order.id));
            assertTrue(market.positions.isEmpty());

            // Twenty below the limit and one tick later the order must be gone and its position
            // opened at or below the limit.
            gold.price = limit - 20;
            market.tick(1);

            assertTrue(market.orders.isEmpty());
            assertTrue(market.positions.values().iterator().next().price <= limit);
        }
    }

    @Test
    public void onlyAFillThatClosesAPositionNamesIt() {
        Market market = server.market;
        synchronized (market) {
            // A market buy opens a position and its fill event; closing the position adds a second
            // fill event.
            market.place(1001, "EUR/USD", Market.OrderKind.MARKET, 1000, 0, false, 0, 0, null, 0);
            OrderEventTO opened = (OrderEventTO) server.answers.event(market.events.get(market.events.size() - 1));
            Market.Position position = market.positions.values().iterator().next();
            market.close(position, 0);
            OrderEventTO closed = (OrderEventTO) server.answers.event(market.events.get(market.events.size() - 1));

            assertEquals(EventTypeEnum.FILLED_ORDER_EVENT, opened.eventType);
            // Answers.event writes a null position code as an empty string; only the closing event
            // names the position.
            assertEquals("", opened.positionCode);
            assertEquals(position.code, closed.positionCode);
        }
    }

    @Test
    public void wrongPasswordIsRefusedWithTheInvalidCredentialsError() throws InterruptedException {
        // A wrong password must still be answered, as a LoginResultTO carrying
        // INVALID_CREDENTIALS.
        LoginResultTO result = this.<LoginRequestTO, LoginResultTO>act(18, new LoginRequestTO(new CredentialsTO("demo", "wrong"), new AccountKeyTO(0, "")));

        assertEquals(Answers.INVALID_CREDENTIALS, result.error.errorCode);
    }
}
