/*
 * Checks the menu OrderListHolder builds from a UserInfoStore on the client's user-info feed. The
 * first list emitted holds the app's fixed entries, trade history, news and a divider, followed by
 * the user's external links in feed order.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The menu's items come from the user-info feed of the stand-in server. */
public class OrderListHolderTest extends StandInTest {
    @Test
    public void menuShowsTheAppsEntriesThenTheUsersLinks() {
        OrderListHolder holder = new OrderListHolder(new UserInfoStore(client));
        TestObserver<List<MenuItem>> items = holder.positions().test();
        items.awaitCount(1);
        assertEquals(Arrays.asList(MenuItem.TradeHistory.INSTANCE, MenuItem.News.INSTANCE, MenuItem.Divider.INSTANCE,
                new MenuItem.ExternalLink("Deposit funds", "https://portal.example.com/deposit"),
                new MenuItem.ExternalLink("Client portal", "https://portal.example.com/")), items.values().get(0));
        // Disposes the holder after the first list so its subscription does not outlive the test.
        holder.dispose();
    }
}
