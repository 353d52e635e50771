/*
 * Runs AccountModel against a loopback client and peer from LoopbackTest. The client subscribes to
 * the accounts feed, and the test plays the server by answering that subscription, then checks
 * both the account stream and findAccountById. The key is set and the observer attached before the
 * client starts, so the first answer is observed.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.util.ListTO;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

public class AccountModelTest extends LoopbackTest {
    @Test
    public void theBalanceTheServerSendsIsTheAccountsOfItsId() throws Exception {
        Feed<AccountsRequestTO, AccountsResponseTO> feed = client.getFeed(ApiRequests.accounts);
        feed.setKey(new AccountsRequestTO());
        AccountModel model = new AccountModel(() -> feed);
        TestObserver<List<AccountTO>> accounts = model.getAccounts().test();
        // With no response yet, an unknown id gives the shared AccountTO.DEFAULT.
        assertSame(AccountTO.DEFAULT, model.findAccountById(7));
        client.start(Collections.singletonList(peer.spec()));

        peer.accept(true);
        SubscriptionRequest sent = peer.reads(SubscriptionRequest.class);
        AccountMetricTO balance = new AccountMetricTO();
        balance.key = "BALANCE";
        balance.value = 125000;
        AccountTO account = new AccountTO();
        account.key = new AccountKeyTO(7, "A-7");
        account.accMetrics = new ListTO<>(Collections.singletonList(balance));
        AccountsResponseTO response = new AccountsResponseTO();
        response.accounts = new ListTO<>(Collections.singletonList(account));
        SubscriptionResponse answer = new SubscriptionResponse();
        // The answer copies the feed id and version from the request the client sent, tying it to
        // that subscription.
        answer.feedId = sent.feedId;
        answer.requestVersion = sent.version;
        answer.responseVersion = 1;
        answer.response = response;
        peer.sends(answer);

        // Waits for the first account list; the metric must then arrive unchanged, with key
        // BALANCE and value 125000.
        accounts.awaitCount(1);
        assertEquals(7, accounts.values().get(0).get(0).key.accountId);
        AccountMetricTO received = model.findAccountById(7).accMetrics.get(0);
        assertEquals("BALANCE", received.key);
        assertEquals(125000, received.value);
    }
}
