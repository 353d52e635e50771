package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.pipestone.common.api.Decimal;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.Market;
import stubs.server.StandInServer;

/** Job 37: after a switch of trading account the orders are the other account's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSwitchTest {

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
    public void afterASwitchTheOrdersAreTheOtherAccounts() {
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
        PipestoneOrderDataObservables orders = new PipestoneOrderDataObservables(client);
        client.getFeed(ApiRequests.orders).setKey(new OrdersRequestTO());
        List<OrderData> first = orders.orders().filter(list -> !list.isEmpty()).timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1001, first.get(0).getAccountId());

        AppPreferences2 prefs = new AppPreferences2(RuntimeEnvironment.getApplication());
        prefs.accountIndex().set(1001);
        new SelectedAccountModel(prefs, Observable.never(), Observable::never, new OrderRequestSender(client))
                .selectAccount(1002, "D-1002").blockingAwait(5, TimeUnit.SECONDS);

        orders.orders().filter(List::isEmpty).timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1002, (int) prefs.accountIndex().get());
    }
}
