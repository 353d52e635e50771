package app.core;

import static org.junit.Assert.assertEquals;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import stubs.server.Market;
import stubs.server.StandInServer;

/** Job 41: the menu's items come from the user-info feed of the stand-in server. */
public class OrderListHolderTest {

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
    public void menuShowsTheAppsEntriesThenTheUsersLinks() {
        OrderListHolder holder = new OrderListHolder(new UserInfoStore(client));
        TestObserver<List<MenuItem>> items = holder.positions().test();
        items.awaitCount(1);
        assertEquals(Arrays.asList(MenuItem.TradeHistory.INSTANCE, MenuItem.News.INSTANCE, MenuItem.Divider.INSTANCE,
                new MenuItem.ExternalLink("Deposit funds", "https://portal.example.com/deposit"),
                new MenuItem.ExternalLink("Client portal", "https://portal.example.com/")), items.values().get(0));
        holder.dispose();
    }
}
