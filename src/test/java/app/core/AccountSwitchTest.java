/*
 * Places one limit order through StandInTest's client and confirms that it belongs to account
 * 1001, then switches the selected account with SelectedAccountModel. After the switch, the orders
 * stream must turn empty and the preferences must hold 1002.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** After a switch of trading account the orders are the other account's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSwitchTest extends StandInTest {
    @Test
    public void afterASwitchTheOrdersAreTheOtherAccounts() {
        issue(client, limit(0.5));
        PipestoneOrderDataObservables orders = new PipestoneOrderDataObservables(client);
        client.getFeed(ApiRequests.orders).setKey(new OrdersRequestTO());
        // Empty lists are skipped, so the wait ends at the first list holding the placed order, or
        // fails after 5 seconds.
        List<OrderData> first = orders.orders().filter(list -> !list.isEmpty()).timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1001, first.get(0).getAccountId());

        AppPreferences2 prefs = new AppPreferences2(RuntimeEnvironment.getApplication());
        // 1001 is stored as the current account before switching, so the switch really moves from
        // 1001 to 1002.
        prefs.accountIndex().set(1001);
        new SelectedAccountModel(prefs, Observable.never(), Observable::never, new OrderRequestSender(client))
                .selectAccount(1002, "D-1002").blockingAwait(5, TimeUnit.SECONDS);

        orders.orders().filter(List::isEmpty).timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1002, (int) prefs.accountIndex().get());
    }
}
