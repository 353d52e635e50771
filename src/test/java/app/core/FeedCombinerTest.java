/*
 * Plays the server side through the loopback peer. The combined feed is subscribed before the
 * client starts; the peer accepts the connection, reads the subscription request and answers on
 * the same feed id and request version; the subscriber then receives the response.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;

import java.util.Collections;

public class FeedCombinerTest extends LoopbackTest {
    @Test
    public void requestsGoToTheSubscribersOwnFeedAndItsDataComesBack() throws Exception {
        AccountsRequestTO request = new AccountsRequestTO();
        TestObserver<AccountsResponseTO> data = new FeedCombiner(client)
                .combineFeeds(AccountsRequestType.INSTANCE, Observable.just(request)).test();
        // The client starts only after the subscription, so the subscription request is among what
        // the peer reads once connected.
        client.start(Collections.singletonList(peer.spec()));

        peer.accept(true);
        SubscriptionRequest sent = peer.reads(SubscriptionRequest.class);
        assertEquals(request, sent.subscription);
        SubscriptionResponse answer = new SubscriptionResponse();
        // The answer copies the request's feed id and version so it matches that subscription; the
        // response version starts at 1.
        answer.feedId = sent.feedId;
        answer.requestVersion = sent.version;
        answer.responseVersion = 1;
        answer.response = new AccountsResponseTO();
        peer.sends(answer);

        // awaitCount blocks until one value arrives or RxJava's default timeout passes.
        data.awaitCount(1);
        // The comparison is with a new empty response, so the response type's equals decides the
        // result.
        data.assertValue(new AccountsResponseTO());
    }
}
