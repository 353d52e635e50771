/*
 * Base for tests that run against a StandInServer. Before each test it loads a market from the
 * seed file, starts the server with its output discarded, and logs a client in through
 * LoopbackPeer.loggedIn; after each test both are shut down. Subclasses build orders with limit,
 * send them through the app's OrderEditorStateSource with issue, and get a presenter bound to the
 * client's order editor feed from createOrderEditor. await is the polling wait they share.
 */
package app.core;

import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.pipestone.common.api.Decimal;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.server.Market;
import stubs.server.StandInServer;

/** Base of the tests run against a quiet stand-in on a free port, with the app's client logged in as demo. */
public abstract class StandInTest {
    protected StandInServer server;
    protected PipestoneClientImpl client;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the system choose a free port. Output goes to an in-memory buffer nobody
        // reads. The seed path is relative, so tests must run from a directory where
        // ../stubs/server exists.
        server = new StandInServer(Market.load(Paths.get("../stubs/server/seed.json"), 7), new PrintStream(new ByteArrayOutputStream())).start(0, -1, 50);
        // The client connects to the port the server actually bound, read back after start.
        client = LoopbackPeer.loggedIn(server.port());
    }

    @After
    public void stopStandIn() {
        // The client is stopped before the server it is connected to is closed.
        client.stop();
        server.close();
    }

    /** A limit order template of 1000 at that price. */
    public static LimitOrderTemplateTO limit(double price) {
        LimitOrderTemplateTO order = new LimitOrderTemplateTO();
        // Both doubles become Decimal: limit(1.1) gives quantity 1000 at price 1.1.
        order.quantity = Decimal.fromDouble(1000);
        order.price = Decimal.fromDouble(price);
        return order;
    }

    /** Issues the order on EUR/USD through the app's editor source; its first result after loading. */
    public static OrderEditorRequester.EditorResult issue(PipestoneClient client, OrderTemplateTO template) {
        OrderEditorRequest request = new OrderEditorRequest();
        request.action = OrderEditorActionEnum.ISSUE;
        request.template = template;
        request.parameters = new OrderEditorParametersTO();
        request.parameters.symbol = "EUR/USD";
        // Errors are reduced to their message. Loading results are dropped so the first real
        // answer is returned. If none comes within 5 s, timeout ends the stream with a
        // TimeoutException, which blockingFirst throws.
        return new OrderEditorStateSource(client, error -> error.message).requestEditor(request)
                .filter(result -> result != OrderEditorRequester.EditorResult.Loading.INSTANCE).timeout(5, TimeUnit.SECONDS).blockingFirst();
    }

    /** The app's editor presenter for a new EUR/USD order on this client, once its first validation has come. */
    protected OrderEditorPresenter createOrderEditor() throws InterruptedException {
        // A dynamic proxy answers every StringProvider method with an empty string, so the
        // presenter needs no Android resources.
        StringProvider strings = (StringProvider) Proxy.newProxyInstance(StringProvider.class.getClassLoader(),
                new Class<?>[]{StringProvider.class}, (proxy, method, args) -> "");
        OrderEditorPresenter presenter = new OrderEditorPresenter(new OrderEntryFactory(), new OrderEditorContextTO(), "EUR/USD", strings);
        presenter.setSession(client.getFeed(new FeedId<>(OrderEditorFeedType.INSTANCE, "oe_CREATE_ORDER")));
        // Blocks for up to 5 s until the presenter's validation is an
        // EmptyOrderValidationParamsTO, and fails the test otherwise.
        await(() -> presenter.validationDetails.orderValidation instanceof EmptyOrderValidationParamsTO);
        return presenter;
    }

    /** Polls the condition every 50 ms, 5 s at the most, and asserts it holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms make the 5 s cap. The condition is evaluated once more for the
        // assertion, so one that turns true during the last sleep still passes.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
